/*
 * Dialog button handler that first dismisses the dialog, then starts ExitGameActivity, and only
 * after that calls close on the running GW3Activity instance, whichever button was pressed.
 */
package com.bradaza.gw3.dimensions;

import android.content.DialogInterface;
import android.content.Intent;

import com.bradaza.gw3.common.ExitGameActivity;

class ExitGameClickListener implements DialogInterface.OnClickListener
{
	final GW3Activity activity;
    ExitGameClickListener(GW3Activity activity)
    {
        this.activity = activity;
    }
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		
		Intent intent = new Intent(GW3Activity.GetInstance(),ExitGameActivity.class);
		activity.startActivity(intent);
		GW3Activity.GetInstance().close();
	}
}
