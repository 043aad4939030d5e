/*
 * Forwards a back press to GW3JNILib.viewOnBackPressed once run on the render thread.
 */
package com.bradaza.gw3.common;

class BackPressedTask implements Runnable {

	final GW3GLSurfaceView view;
	
	BackPressedTask(GW3GLSurfaceView view)
	{
		this.view = view;
	}
	
	public void run() {
		GW3JNILib.viewOnBackPressed();
	}	
}
