/*
 * Polls the splash's game view every 200 ms on the splash handler; once loaded, it requests
 * dismissal and stops rescheduling itself.
 */
package com.bradaza.gw3.common;

import android.util.Log;

class GameLoadPoller implements Runnable
{    	
	final SplashScreen splash;
	
	GameLoadPoller(SplashScreen splash)
	{
		this.splash = splash;
	}
	
	public void run()
	{
		// This code polls to see when the game has loaded, at which point it dismisses
		// the splashscreen
		if (splash.gameView != null && splash.gameView.isGameLoaded())
		{
			Log.i("SplashScreen", "Splash screen calling dismiss on self as game has been loaded.");
			splash.dismissAsync();
		}
		else
		{
    		// A null game view counts as not loaded, so polling keeps going until setGameView is
    		// called.
    		final int POLL_INTERVAL = 200;
    		splash.handler.postDelayed(this, POLL_INTERVAL);
		}
	}
}
