/*
 * Launch activity that hands off to LucidOBBDownloaderActivity and then closes itself. onCreate
 * builds an intent with three extras: the class name of GW3Activity as the activity to open on
 * success, the expected expansion file name, and whether the native build type is MASTER.
 * getPackageVersion supplies the version number used in that file name.
 */
package com.bradaza.gw3.dimensions;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.bradaza.gw3.common.GW3JNILib;
import com.bradaza.gw3.lucidobb.LucidOBBDownloaderActivity;
import com.game.plugin.protocol;

/**
 * Game entry point.
 * Starts the OBB downloader, which opens GW3Activity on success.
 */
public class BootGameActivity extends FragmentActivity 
{
	private static String logTag = BootGameActivity.class.getSimpleName();

	@SuppressLint("DefaultLocale")
	private String getObbFileName()
	{
		// For version 7 and package com.example.app this gives main.7.com.example.app.obb. On
		// non-MASTER builds the version part is always 1.
		return String.format("main.%d.%s.obb", getPackageVersion(), getPackageName());
	}
	
	public int getPackageVersion()
	{
		// default to 1
		int packageVersion = 1;
		
		// Only MASTER builds read versionCode from the package manager. Other builds, and a failed
		// lookup, keep the default of 1.
		if( GW3JNILib.getGameBuildType().equals("MASTER") ) 
		{
			Log.i(logTag, "MASTER BUILD - Attempting to get package version");
	        try 
	        {
	        	PackageManager manager = getPackageManager();
				PackageInfo info = manager.getPackageInfo(
				    getPackageName(), PackageManager.GET_META_DATA);
				packageVersion = info.versionCode;
			} 
	        catch (PackageManager.NameNotFoundException e) 
	        {
				Log.e(logTag, "NameNotFoundException:" );
			}
		}
		
		Log.i(logTag, String.format("PACKAGE VERSION IS %d", packageVersion));
		
		return packageVersion;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		protocol.init(this);
		super.onCreate(savedInstanceState);
		Log.i(logTag, "onCreate");

		Intent intent = new Intent(this, LucidOBBDownloaderActivity.class);
        String successIntent = GW3Activity.class.getName();
        Log.i(logTag, String.format("Setting SuccessIntent to %s", successIntent));
        intent.putExtra("SuccessIntent", successIntent);
        intent.putExtra("OBBFilename", getObbFileName() );
        intent.putExtra("IsMasterBuild", GW3JNILib.getGameBuildType().equals("MASTER") );
        // finish() removes this activity, so pressing Back in the downloader does not come back
        // here.
        startActivity( intent );
        finish();
	}
}
