/*
 * Starts an asynchronous Graph API GET of /me/friends using the active Facebook session. The
 * response goes to FriendsGraphCallback, which hands the data on to the GL view's event queue.
 */
package com.bradaza.gw3.common;

import android.util.Log;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

// ---------------------------------------------------------------------------------------------
//      FriendsFetchRunnable
//
final class FriendsFetchRunnable implements Runnable
{
    public void run()
    {
        Log.i("FacebookAPI", "GetFacebookFriends");
        Session session = Session.getActiveSession();
        Request.Callback requestCallback = new FriendsGraphCallback(this);
        Request.executeBatchAsync(new Request(session, "/me/friends", null, HttpMethod.GET, requestCallback));
    }
}
