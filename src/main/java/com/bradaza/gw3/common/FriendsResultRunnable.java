/*
 * Runs from the GL view's event queue, turns the friends JSON into a string, logs it with its
 * length, and queues a FriendDataRunnable to deliver that string.
 */
package com.bradaza.gw3.common;

import android.util.Log;

class FriendsResultRunnable implements Runnable
{
    FriendsResultRunnable(FriendsGraphCallback callback, org.json.JSONObject friendsList )
    {
        this.callback = callback;
        this.friendsJson = friendsList;
    }
    
    FriendsGraphCallback callback;
    org.json.JSONObject friendsJson;
    
    public void run()
    {
        String resultString = friendsJson.toString();
        Log.i("FacebookAPI", "Result: " + resultString + " Length " + resultString.length());
        // Queued rather than called directly, so the delivery happens on a later pass of the same
        // event queue.
        FriendDataRunnable friendDataRunnable = new FriendDataRunnable(this, resultString);
        FacebookAPI.mainActivity.getGLView().queueEvent(friendDataRunnable);
    }
}
