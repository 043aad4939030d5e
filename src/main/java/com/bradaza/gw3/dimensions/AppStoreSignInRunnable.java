/*
 * Holds a sign-in result and, when run, passes the stored flag to the native
 * onAppStoreSignInComplete callback.
 */
package com.bradaza.gw3.dimensions;

import com.bradaza.gw3.common.GW3JNILib;

class AppStoreSignInRunnable implements Runnable
{
    final boolean signedIn;
    final GW3Activity activity;
    AppStoreSignInRunnable(GW3Activity activity,boolean signedIn)
    {
        this.activity = activity;
        this.signedIn = signedIn;
    }

    @Override
    public void run() {
        GW3JNILib.onAppStoreSignInComplete(signedIn);
    }
}
