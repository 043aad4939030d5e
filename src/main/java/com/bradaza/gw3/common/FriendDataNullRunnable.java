/*
 * Failure end of the friends fetch, queued by FriendsGraphCallback: it reports null friend data to
 * GW3JNILib.
 */
package com.bradaza.gw3.common;

class FriendDataNullRunnable implements Runnable
{
    FriendDataNullRunnable(FriendsGraphCallback callback )
    {
        this.callback = callback;
    }
    
    FriendsGraphCallback callback; 

    public void run()
    {
		GW3JNILib.onFacebookReceiveFriendData( null );        
    }
}
