/*
 * Runs from the GL view's event queue and passes the user JSON string built by UserDataCallback to
 * GW3JNILib.onFacebookReceiveUserData.
 */
package com.bradaza.gw3.common;

import android.util.Log;

class UserDataJsonRunnable implements Runnable
{
    UserDataJsonRunnable(UserDataCallback callback, String json)
    {
        this.callback = callback;
        this.userJson = json;

    }

    UserDataCallback callback;
    String userJson;

    public void run()
    {
        Log.i("FacebookAPI", "Calling onFacebookReceiveUserData(with json)");
        GW3JNILib.onFacebookReceiveUserData(userJson);
    }
}
