/*
 * Reports a cancelled pointer through GW3JNILib.onTouchEnd, the same call TouchEndTask makes, so
 * native code sees a cancel as an ordinary end.
 */
package com.bradaza.gw3.common;

class TouchCancelTask implements Runnable {

	final GW3GLSurfaceView view;
	final int pointerId;
	final float x;
	final float y;
	
	TouchCancelTask(GW3GLSurfaceView view, int pointerId, float x, float y)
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
