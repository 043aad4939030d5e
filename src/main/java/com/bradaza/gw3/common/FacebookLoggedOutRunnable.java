/*
 * Event-queue task that notifies GW3JNILib of a Facebook logout.
 */
package com.bradaza.gw3.common;

final class FacebookLoggedOutRunnable implements Runnable
{
    public void run()
    {
        GW3JNILib.onFacebookLoggedOut();
    }
}
