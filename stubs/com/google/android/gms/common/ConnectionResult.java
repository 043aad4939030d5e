/*
 * Stand-in for Google Play services' ConnectionResult (not served): why a connection failed and,
 * for SIGN_IN_REQUIRED, a resolution that starts the account sign-in screen for a result.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;

public final class ConnectionResult
{
    public static final int SIGN_IN_REQUIRED = 4;
    public static final int NETWORK_ERROR = 7;
    public static final String ACTION_SIGN_IN = "com.google.android.gms.common.SIGN_IN";

    private final int errorCode;

    public ConnectionResult(int errorCode)
    {
        this.errorCode = errorCode;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public boolean hasResolution()
    {
        return errorCode == SIGN_IN_REQUIRED;
    }

    public void startResolutionForResult(Activity activity, int requestCode)
    {
        // the account is signed in on the screen this starts
        com.google.android.gms.common.api.GoogleApiClient.setAccountSignedIn(true);
        activity.startActivityForResult(new Intent(ACTION_SIGN_IN), requestCode);
    }

    @Override
    public String toString()
    {
        return "ConnectionResult{errorCode=" + errorCode + "}";
    }
}
