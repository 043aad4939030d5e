/*
 * Static helpers that reach the running GW3Activity through GetInstance. They cover a network
 * check, unlocking an achievement, the device language code and opening a URL in another app. Each
 * one needs that instance to exist.
 */
package com.bradaza.gw3.dimensions;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.games.Games;

import java.util.Locale;

/**
 * Static Google Play helpers: connectivity, achievements, language and URLs.
 */

public class GooglePlayAPI 
{
    // This tag goes into the logcat
	private static String logTag="GooglePlayAPI";
	
	public static boolean ConnectedToInternet()
	{
		ConnectivityManager cm = 
		        (ConnectivityManager)GW3Activity.GetInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		 
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// A network that is still connecting counts as connected. No active network returns false.
		return ( activeNetwork != null && activeNetwork.isConnectedOrConnecting() );
	}

    public static void GiveAchievement(final String achievementID)
    {
    	Log.i(logTag, "Unlocking Achievement java - "+achievementID);

    	// The unlock is skipped when the user is not signed in. When it is sent, the call does not
    	// wait for a result.
    	if(GW3Activity.GetInstance().isSignedIn())
    	{
    		Log.i(logTag, "I am signed in to google play - unlock the achievement");
    		Games.Achievements.unlock(GW3Activity.GetInstance().getClient(), achievementID);
    	}
    }
    
    public static String GetSystemLanguage()
    {
    	Log.i(logTag, "Querying system language (Java) ");
    	Locale locale = Locale.getDefault();
    	// Returns the lowercase ISO 639 language code of the default locale, such as en.
    	return locale.getLanguage();
    }
    
    public static void OpenURL(String url)
    {
    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    	GW3Activity.GetInstance().startActivity(intent);
    }
}
