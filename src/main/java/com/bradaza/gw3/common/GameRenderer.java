/*
 * Runs the native game on GLSurfaceView's render thread. Surface creation and size changes go
 * straight to GW3JNILib. Each frame drains the view's pending runnables, draws, posts a UI
 * invalidate if one was flagged, then polls for loading. Once loaded, it makes one sign-in call
 * through the view's TaskDelegate and refreshes the controller count every frame.
 */
package com.bradaza.gw3.common;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GameRenderer implements GLSurfaceView.Renderer {
	   
	private GW3GLSurfaceView view;
	private boolean gameLoaded = false;
	private PostLoadState postLoadState = PostLoadState.DoPostLoadSignIn;
	
    public GameRenderer(GW3GLSurfaceView view) 
    {        
        this.view = view;
    }
    
    public boolean isLoaded()
    {
    	return this.gameLoaded;
    }
    
    @Override
    public void onDrawFrame(GL10 gl) 
    {    	    	
    	// Cleared before the frame, so only a request raised during this frame's work triggers the
    	// invalidate below.
    	RedrawFlags.redrawRequested = false;
    	
    	// first run pending events
    	this.view.runPendingEvents();
    	
    	// then draw the frame
		GW3JNILib.viewOnDrawFrame();

		if (RedrawFlags.redrawRequested)
		{
			// we are on the render thread, so post the invalidate
			// to the UI thread through the view
			GW3GLSurfaceView.instance.postInvalidate();
		}

		if (!this.gameLoaded)
    	{    		    		 
    		// Loading is polled once per frame; the post-load branch first runs on the frame after
    		// this returns true.
    		this.gameLoaded = GW3JNILib.isGameLoaded();
    	}
    	else
    	{
    		 // and now do one off things that need to be done on game load
    	     switch(this.postLoadState)
    	     {
    	         case DoPostLoadSignIn:
    	             this.view.getTaskDelegate().doPostLoadSignIn();                	                    	             
    	             this.postLoadState = PostLoadState.Done;
    	             break;
    	                         
    	         case Done:    
    	         	break;
    	     }                            
    		
    		// update the controller count while the game is running
    		GW3JNILib.setNoJoysticks(GW3GLSurfaceView.getNumberControllers());
    	}
    }

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) 
	{
		GW3JNILib.viewOnSurfaceChanged(width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) 
	{		
		// Native init comes before the surface-created call each time a surface is created,
		// including after the EGL context is recreated.
		GW3JNILib.viewOnInit();
		GW3JNILib.viewOnSurfaceCreated();
	}       
}
