/*
 * Started when the game cannot run; it finishes at once, so the app ends with nothing left open.
 */
package com.bradaza.gw3.common;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class ExitGameActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.i(GW3ActivityBase.TAG, "ExitGameActivity - exiting game");
		finish();
	}
}
