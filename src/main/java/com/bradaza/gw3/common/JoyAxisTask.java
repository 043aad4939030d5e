/*
 * Copies one joystick motion event into controller 0's axis slots on the native side, reading the
 * event only when the render thread runs the task.
 */
package com.bradaza.gw3.common;

import android.view.MotionEvent;

class JoyAxisTask implements Runnable {

	final GW3GLSurfaceView view;
	final MotionEvent event;
	
	JoyAxisTask(GW3GLSurfaceView view, MotionEvent event)
	{
		this.view = view;
		this.event = event;
	}
	
	public void run() {    	
		// Slots 0 to 3 take X, Y, Z and RZ; slots 6 and 7 take the two hat axes.
		GW3JNILib.setJoyAxis(0,0,event.getX());
		GW3JNILib.setJoyAxis(0,1,event.getY());		
		
		GW3JNILib.setJoyAxis(0,2,event.getAxisValue(MotionEvent.AXIS_Z));
		GW3JNILib.setJoyAxis(0,3,event.getAxisValue(MotionEvent.AXIS_RZ));
		GW3JNILib.setJoyAxis(0,6,event.getAxisValue(MotionEvent.AXIS_HAT_X));
		GW3JNILib.setJoyAxis(0,7,event.getAxisValue(MotionEvent.AXIS_HAT_Y));
		
		// first non-zero of the fallback axes is used for each trigger
		float rightTrigger = event.getAxisValue(MotionEvent.AXIS_RTRIGGER);
		// For instance, if AXIS_RTRIGGER reads 0 and AXIS_THROTTLE reads 0.7, slot 5 gets 0.7 and
		// AXIS_GAS is never read; a released trigger also falls through this way.
		if (rightTrigger == 0)
		{
			rightTrigger = event.getAxisValue(MotionEvent.AXIS_THROTTLE);
		}
				
		if (rightTrigger == 0)
		{			
			rightTrigger = event.getAxisValue(MotionEvent.AXIS_GAS);
		}
		
		float leftTrigger = event.getAxisValue(MotionEvent.AXIS_LTRIGGER);
		if (leftTrigger == 0)
		{
			leftTrigger = event.getAxisValue(MotionEvent.AXIS_BRAKE);
		}
				
		GW3JNILib.setJoyAxis(0,5,rightTrigger);
		GW3JNILib.setJoyAxis(0,4,leftTrigger);
	}	
}
