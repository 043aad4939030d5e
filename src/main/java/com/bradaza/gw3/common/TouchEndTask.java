/*
 * Forwards a lifted pointer's id and stored down position to GW3JNILib.onTouchEnd on the render
 * thread.
 */
package com.bradaza.gw3.common;

class TouchEndTask implements Runnable {

	final GW3GLSurfaceView view;
	final int pointerId;
	final float x;
	final float y;
	
	TouchEndTask(GW3GLSurfaceView view, int pointerId, float x, float y)
	{
		this.view = view;
		this.pointerId = pointerId;
		this.x = x;
		this.y = y;
	}
	
	public void run() 
	{
		GW3JNILib.onTouchEnd(pointerId, x, y);
	}
}
