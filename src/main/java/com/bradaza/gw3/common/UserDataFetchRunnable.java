/*
 * Fetches the signed-in user's profile through a Graph API "me" request when the active session is
 * open. Without an open session it queues UserDataErrorRunnable on the GL view instead, so either
 * way a result reaches onFacebookReceiveUserData.
 */
package com.bradaza.gw3.common;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Session;

// ---------------------------------------------------------------------------------------------
//      UserDataFetchRunnable
//
final class UserDataFetchRunnable implements Runnable
{
    public void run()
    {
        Log.i( "FacebookAPI", "GetFacebookUserData");
        Session session = Session.getActiveSession();
        // A null session and a session that exists but is not open both take the error path.
        if( session == null || !session.isOpened() )
        {
            Log.e("FacebookAPI", "GetFacebookUserData failed as session is null or not open");
            UserDataErrorRunnable errorRunnable = new UserDataErrorRunnable(this);
            FacebookAPI.mainActivity.getGLView().queueEvent( errorRunnable );
        }
        else
        {
            Log.i( "FacebookAPI", "GetFacebookUserData Request.newMeRequest") ;
            Request.GraphUserCallback callback = new UserDataCallback(this);
            Request.newMeRequest(session, callback).executeAsync();
        }
    }
}
