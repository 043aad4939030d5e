/*
 * Carries one touch-down pointer id and its normalized position to GW3JNILib.onTouchStart when the
 * render thread runs it.
 */
package com.bradaza.gw3.common;

class TouchStartTask implements Runnable {

	final GW3GLSurfaceView view;
	final int pointerId;
	final float x;
	final float y;
	
	TouchStartTask(GW3GLSurfaceView view, int pointerId, float x, float y)
	{
		this.view = view;
		this.pointerId = pointerId;
		this.x = x;
		this.y = y;
	}
	
	public void run() {
		GW3JNILib.onTouchStart(pointerId, x, y);
	}	
}
