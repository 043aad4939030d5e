/*
 * Passes three captured accelerometer values to GW3JNILib.setAccelerometer when the render thread
 * runs it.
 */
package com.bradaza.gw3.common;

class AccelerometerTask implements Runnable {

	final GW3GLSurfaceView view;
	final float x, y, z;
	
	AccelerometerTask(GW3GLSurfaceView view, float x, float y, float z)
	{
		this.view = view;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public void run() {
		GW3JNILib.setAccelerometer(x,y,z);
	}	
}
