/*
 * Handles the /me/friends response by queueing work on the GL view's event queue:
 * FriendsResultRunnable with the response JSON on success, otherwise FriendDataNullRunnable.
 */
package com.bradaza.gw3.common;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;

class FriendsGraphCallback implements Request.Callback
{
    FriendsGraphCallback(FriendsFetchRunnable friendsFetchRunnable)
    {
        fetchRunnable = friendsFetchRunnable;
    }
    
    FriendsFetchRunnable fetchRunnable; 
    
    public void onCompleted(Response response)
    {
        // okay stays false for a null response, an error, or a missing graph object or inner JSON
        // object. Each completion therefore queues exactly one runnable.
        boolean okay = false;
        
        if( response != null )
        {
            if(  response.getError() != null )
            {
                Log.e("FacebookAPI", response.getError().getErrorMessage());
            }
            else if( response.getGraphObject() != null && response.getGraphObject().getInnerJSONObject() != null )
            {
                okay = true;
                
                org.json.JSONObject result = response.getGraphObject().getInnerJSONObject();
                FriendsResultRunnable resultRunnable = new FriendsResultRunnable(this, result);
                FacebookAPI.mainActivity.getGLView().queueEvent(resultRunnable);
            }
        }
        
        if( !okay )
        {
            FriendDataNullRunnable friendDataNullRunnable = new FriendDataNullRunnable(this);
            FacebookAPI.mainActivity.getGLView().queueEvent(friendDataNullRunnable);                
        }
    }
}
