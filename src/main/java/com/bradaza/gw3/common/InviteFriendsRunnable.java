/*
 * Shows a Facebook requests dialog for inviting friends, using the active session and localized
 * title and message strings. The result goes to InviteCompleteListener, which only shows toasts.
 */
package com.bradaza.gw3.common;

import android.content.Context;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

// ---------------------------------------------------------------------------------------------
//      InviteFriendsRunnable
//
final class InviteFriendsRunnable implements Runnable
{
    public void run()
    {
        Context context = FacebookAPI.mainActivity.getApplicationContext();
        // The "title" and "message" keys are the parameters the requests dialog reads for its
        // heading and invite text.
        Bundle params = new Bundle();
        params.putString("title", context.getString(StringResourceIds.fbInviteFriends));
        params.putString("message", context.getString(StringResourceIds.fbInvitePending));

        WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(FacebookAPI.mainActivity, Session.getActiveSession(), params))
                .setOnCompleteListener(new InviteCompleteListener(this))
                .build();
        requestsDialog.show();
    }
}
