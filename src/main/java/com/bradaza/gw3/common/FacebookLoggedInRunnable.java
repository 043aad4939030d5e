/*
 * Event-queue task that notifies GW3JNILib of a Facebook login.
 */
package com.bradaza.gw3.common;

final class FacebookLoggedInRunnable implements Runnable
{
    public void run()
    {
        GW3JNILib.onFacebookLoggedIn();
    }
}
