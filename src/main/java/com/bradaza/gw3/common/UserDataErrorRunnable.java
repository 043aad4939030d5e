/*
 * Queued by UserDataFetchRunnable when no open session exists, and reports null user data; its log
 * tag "2" tells it apart from UserDataNullRunnable.
 */
package com.bradaza.gw3.common;

import android.util.Log;

class UserDataErrorRunnable implements Runnable
{
    UserDataErrorRunnable(UserDataFetchRunnable fetchRunnable )
    {
        this.fetchRunnable = fetchRunnable;
    }

    UserDataFetchRunnable fetchRunnable;

    public void run()
    {
        Log.w("FacebookAPI", "Calling onFacebookReceiveUserData(null) 2");
        GW3JNILib.onFacebookReceiveUserData(null);
    }
}
