/*
 * Calls GW3JNILib.viewOnPause on the render thread after the view has paused.
 */
package com.bradaza.gw3.common;

class ViewPauseTask implements Runnable {

	final GW3GLSurfaceView view;
	
	ViewPauseTask(GW3GLSurfaceView view)
	{
		this.view = view;
	}
	
	public void run() {    		
		GW3JNILib.viewOnPause();
	}	
}
