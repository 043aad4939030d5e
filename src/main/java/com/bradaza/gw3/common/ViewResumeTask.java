/*
 * Calls GW3JNILib.viewOnResume on the render thread after the view has resumed.
 */
package com.bradaza.gw3.common;

class ViewResumeTask implements Runnable {

	final GW3GLSurfaceView view;
	
	ViewResumeTask(GW3GLSurfaceView view)
	{
		this.view = view;
	}
	
	public void run() {
		GW3JNILib.viewOnResume();
	}	
}
