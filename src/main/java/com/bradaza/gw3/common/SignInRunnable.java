/*
 * Opens the active Facebook session with FacebookAPI.requiredPermissions, allowing the login UI to
 * appear, and routes every state change to SessionStatusCallback.
 */
package com.bradaza.gw3.common;

import android.util.Log;

import com.facebook.Session;

// -------------------------------------------------------------------------------------------
//      SignInRunnable
//
final class SignInRunnable implements Runnable
{
    public void run()
    {
        Log.i("FacebookAPI", "SignInToFacebook");
        Session.openActiveSession(FacebookAPI.mainActivity, true, FacebookAPI.requiredPermissions, new SessionStatusCallback(this));
    }
}
