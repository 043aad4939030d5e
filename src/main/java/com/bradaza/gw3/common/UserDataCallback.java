/*
 * Handles the "me" request result: on success it queues UserDataJsonRunnable with the user's raw
 * JSON on the GL view. On an error or a null user it queues UserDataNullRunnable instead.
 */
package com.bradaza.gw3.common;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

class UserDataCallback implements Request.GraphUserCallback
{
    UserDataCallback(UserDataFetchRunnable userDataFetchRunnable)
    {
        fetchRunnable = userDataFetchRunnable;
    }

    UserDataFetchRunnable fetchRunnable;

    public void onCompleted(final GraphUser user, Response response)
    {
        Log.i("FacebookAPI", "GraphUserCallback::onCompleted");
        // success is set only on the user branch, so each completion queues exactly one runnable.
        boolean success = false;
        if( response.getError() != null )
        {
            Log.e("FacebookAPI", response.getError().getErrorMessage());
        }
        else if( user != null ) 
        {
            success = true;
            Log.i("FacebookAPI", "FACEBOOK User " + user.getName());
            String result = user.getInnerJSONObject().toString();
            Log.i("FacebookAPI", "Result: " + result);
            UserDataJsonRunnable jsonRunnable = new UserDataJsonRunnable(this, result);
            FacebookAPI.mainActivity.getGLView().queueEvent( jsonRunnable );
        }
        else
        {
            Log.e("FacebookAPI", "FACEBOOK User is NULL");
        }

        // Covers both the error branch and the null-user branch.
        if( !success )
        {
            UserDataNullRunnable nullRunnable = new UserDataNullRunnable(this);
            FacebookAPI.mainActivity.getGLView().queueEvent( nullRunnable );
        }
    }
}
