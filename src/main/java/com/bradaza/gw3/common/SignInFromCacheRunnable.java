/*
 * Tries to restore a Facebook session from the cached token without showing a login UI. It does
 * nothing beyond logging when mainActivity is null. FacebookAPI.onSignedInToFacebook is called
 * only when a session is newly opened from the cache.
 */
package com.bradaza.gw3.common;

import android.util.Log;

import com.facebook.Session;

// ---------------------------------------------------------------------------------------------
//      SignInFromCacheRunnable
//
final class SignInFromCacheRunnable implements Runnable
{
    public void run()
    {
        Log.i("FacebookAPI", "SignInToFacebookFromCache");

        if(FacebookAPI.mainActivity == null)
        {
            Log.e("FacebookAPI", "SignInToFacebookFromCache ACTIVITY IS NULL");
        }
        else
        {
            // Stays false when a session was already open, so an existing session does not trigger
            // onSignedInToFacebook again.
            boolean bSignedIn = false;

            Session session = Session.getActiveSession();
            if( session != null && session.isOpened() )
            {
                // Session already open; nothing to do
            }
            else
            {
                // A null return means no session could be opened from the cache.
                session = Session.openActiveSessionFromCache(FacebookAPI.mainActivity);
                if( session != null )
                {
                    Log.i("FacebookAPI", "SignInToFacebookFromCache Opened active session from cache");
                    bSignedIn = true;
                }
                else
                {
                    Log.w("FacebookAPI", "SignInToFacebookFromCache unable to open active session from cache");
                }
            }

            if( bSignedIn )
            {
                Log.i("FacebookAPI", "calling onSignedInToFacebook from SignInToFacebookFromCache()");
                FacebookAPI.onSignedInToFacebook(session);
            }
        }
    }
}
