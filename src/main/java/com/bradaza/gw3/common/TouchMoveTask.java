/*
 * Forwards one pointer's normalized move position to GW3JNILib.onTouchMove when the render thread
 * runs it.
 */
package com.bradaza.gw3.common;

class TouchMoveTask implements Runnable {

	final GW3GLSurfaceView view;
	final int pointerId;
	final float x;
	final float y;
	
	TouchMoveTask(GW3GLSurfaceView view, int pointerId, float x, float y)
	{
		this.view = view;
		this.pointerId = pointerId;
		this.x = x;
		this.y = y;
	}
	
	public void run() {    	
		GW3JNILib.onTouchMove(pointerId, x, y);    	
	}	
}
