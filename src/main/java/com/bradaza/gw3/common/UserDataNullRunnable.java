/*
 * Queued by UserDataCallback when the request failed or returned no user, and reports null user
 * data to GW3JNILib.
 */
package com.bradaza.gw3.common;

import android.util.Log;

class UserDataNullRunnable implements Runnable
{
    UserDataNullRunnable(UserDataCallback callback )
    {
        this.callback = callback;
    }

    UserDataCallback callback;

    public void run()
    {
        Log.w("FacebookAPI", "Calling onFacebookReceiveUserData(null) 1");
        GW3JNILib.onFacebookReceiveUserData(null);
    }
}
