/*
 * Stand-in for the BaseGameUtils sample helpers (not served): starts a sign-in failure's
 * resolution, or shows the error in a dialog.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils
{
    /** Returns true when a resolution was started; its result comes back to onActivityResult. */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result,
            int requestCode, String fallbackErrorMessage)
    {
        if (result.hasResolution())
        {
            result.startResolutionForResult(activity, requestCode);
            return true;
        }
        showAlert(activity, fallbackErrorMessage);
        return false;
    }

    public static void showActivityResultError(Activity activity, int requestCode, int actResp, int errorDescription)
    {
        showAlert(activity, activity.getString(errorDescription));
    }

    private static void showAlert(Activity activity, String message)
    {
        new AlertDialog.Builder(activity).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
    }
}
