/*
 * Covers the activity's view group with a splash layout as soon as it is built, and removes the
 * layout once the game view reports loaded. A GameLoadPoller on this object's Handler checks every
 * 200 ms. setGameView must be called for that check to pass, and removal is always posted to the
 * UI thread.
 */
package com.bradaza.gw3.common;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SplashScreen {

	GW3ActivityBase activity = null;
	GW3GLSurfaceView gameView = null;
	View splashView = null;
	/**
	 * Created during construction, so it posts to the looper of the thread that builds the splash
	 * screen.
	 */
	Handler handler = new Handler();
	private Runnable pollTask = new GameLoadPoller(this);
					
    public SplashScreen(GW3ActivityBase activity)
    {
    	this.activity = activity;
    	show();
    	
    }
    
    private void show()
    {       	    
		Log.i("SplashScreen", "show splash screen");
		
    	final int POLL_INTERVAL = 200;
    	// The first poll is scheduled before the layout is inflated; on the same thread it cannot
    	// run until this method returns.
    	handler.postDelayed(pollTask, POLL_INTERVAL);
    	
    	ViewGroup layout = activity.getViewGroup();
    	
    	LayoutInflater l = LayoutInflater.from(this.activity);
    	LinearLayout layoutForRoot = new LinearLayout(this.activity);
    	this.splashView = l.inflate(LayoutResourceIds.splash, layoutForRoot);

		// Add the splash screen over the game view
		layout.addView(this.splashView);
    }
    
    final void dismissAsync()
    {
    	activity.runOnUiThread(new DismissTask(this));    	
    }
    
    public View getView()
    {
    	return this.splashView;
    }
    
    public void setGameView(GW3GLSurfaceView view)
    {
    	this.gameView = view;
    }
    
    /**
     * Dismisses the splash screen on the UI thread
     */ 
    void dismiss()
    {
    	this.dismissAsync();
    }
}
