/*
 * Removes the splash view from the activity's view group on the UI thread; nulling it afterwards
 * makes any repeated dismissal do nothing.
 */
package com.bradaza.gw3.common;

import android.util.Log;
import android.view.ViewGroup;

class DismissTask implements Runnable
{
	final SplashScreen splash;
	
	DismissTask(SplashScreen splash)
	{
		this.splash = splash;
	}
	
	public void run()
	{
		ViewGroup layout = splash.activity.getViewGroup();

		if (splash.splashView != null)
		{
			Log.i("SplashScreen", "dismiss splash screen");
			layout.removeView(splash.splashView);
			splash.splashView = null;
		}
	}
}
