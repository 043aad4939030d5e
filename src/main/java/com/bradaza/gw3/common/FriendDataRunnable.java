/*
 * Success end of the friends fetch chain: hands the serialized friends JSON to
 * GW3JNILib.onFacebookReceiveFriendData.
 */
package com.bradaza.gw3.common;

class FriendDataRunnable implements Runnable
{
   FriendDataRunnable(FriendsResultRunnable resultRunnable, String friendsList )
    {
        this.resultRunnable = resultRunnable;
        this.friendsData = friendsList;
    }   
   
   FriendsResultRunnable resultRunnable;
   String friendsData;
   
   public void run()
   {
   		GW3JNILib.onFacebookReceiveFriendData(friendsData);        
   }
}
