/*
 * Sends a mapped button release to GW3JNILib.onJoyButtonUp, always as controller 0.
 */
package com.bradaza.gw3.common;

class JoyButtonUpTask implements Runnable {

	final GW3GLSurfaceView view;
	final int button;
	
	JoyButtonUpTask(GW3GLSurfaceView view, int button)
	{
		this.view = view;
		this.button = button;
	}
	
	public void run() {
		GW3JNILib.onJoyButtonUp(0, button);
	}	
}
