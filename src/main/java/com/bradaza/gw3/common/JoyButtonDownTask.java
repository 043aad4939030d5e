/*
 * Sends a mapped button index to GW3JNILib.onJoyButtonDown, always as controller 0.
 */
package com.bradaza.gw3.common;

class JoyButtonDownTask implements Runnable {

	final GW3GLSurfaceView view;
	final int button;
	
	JoyButtonDownTask(GW3GLSurfaceView view, int button)
	{
		this.view = view;
		this.button = button;
	}
	
	public void run() {    	
		GW3JNILib.onJoyButtonDown(0, button);    	
	}	
}
