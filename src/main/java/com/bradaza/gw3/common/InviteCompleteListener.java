/*
 * Shows a short toast describing the outcome of the invite dialog. Errors show "cancelled" or
 * "network error" depending on the exception type. Without an error, the presence of a "request"
 * id decides between "sent" and "cancelled".
 */
package com.bradaza.gw3.common;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

// -------------------------------------------------------------------------------------------
//      InviteCompleteListener
//
class InviteCompleteListener implements WebDialog.OnCompleteListener
{
    final InviteFriendsRunnable owner;

    InviteCompleteListener(InviteFriendsRunnable owner)
    {
        this.owner = owner;
    }

    public void onComplete(Bundle values, FacebookException error)
    {
        // A FacebookOperationCanceledException means the user closed the dialog, so it is reported
        // as a cancellation rather than a network error.
        if (error != null)
        {
            if (error instanceof FacebookOperationCanceledException)
            {
                Toast.makeText(FacebookAPI.mainActivity.getApplicationContext(), StringResourceIds.fbRequestCancelled, Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(FacebookAPI.mainActivity.getApplicationContext(), StringResourceIds.fbNetworkError, Toast.LENGTH_SHORT).show();
            }
        } else
        {
            // Closing the dialog without sending returns no error but also no "request" value, so
            // a null id is treated as a cancellation.
            final String requestId = values.getString("request");
            if (requestId != null)
            {
                Toast.makeText(FacebookAPI.mainActivity.getApplicationContext(), StringResourceIds.fbRequestSent, Toast.LENGTH_SHORT).show();
            } else
            {
                Toast.makeText(FacebookAPI.mainActivity.getApplicationContext(), StringResourceIds.fbRequestCancelled, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
