/*
 * Turns session state changes from SignInRunnable's open request into FacebookAPI calls and user
 * feedback. An exception is checked first, so any exception counts as a failure whatever the
 * state: the session is reported closed and the user sees a toast on cancel or an error dialog
 * otherwise. OPENED and OPENED_TOKEN_UPDATED both report a sign-in, CLOSED reports a close, and
 * all other states are only logged.
 */
package com.bradaza.gw3.common;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;

// -------------------------------------------------------------------------------------------
//      SessionStatusCallback
//
class SessionStatusCallback implements Session.StatusCallback
{
    final SignInRunnable owner;

    SessionStatusCallback(SignInRunnable owner)
    {
        this.owner = owner;
    }

    public void call(Session session, SessionState state, Exception exception)
    {
        Log.i("FacebookAPI", String.format("Session.StatusCallback - state %s", state));

        if (exception != null)
        {
            // Reported before any UI is shown, so the closed state is recorded even if the toast
            // or dialog fails.
            FacebookAPI.onSessionClosed(null);

            if (exception instanceof FacebookOperationCanceledException)
            {
                Log.i("FacebookAPI", "Session.StatusCallback - has exception (cancelled)");
                Toast.makeText(FacebookAPI.mainActivity.getApplicationContext(), StringResourceIds.loginCancelled, Toast.LENGTH_SHORT).show();
            }
            else
            {
                Log.i("FacebookAPI", "Session.StatusCallback - has exception (other)");
                new AlertDialog.Builder(FacebookAPI.mainActivity).setTitle(StringResourceIds.error).setMessage(StringResourceIds.fbPermissionNotGranted).setPositiveButton(StringResourceIds.ok, null).show();
            }
        }
        else if (state == SessionState.OPENED_TOKEN_UPDATED)
        {
            Log.i("FacebookAPI", "Session.StatusCallback - OPENED_TOKEN_UPDATED");
            FacebookAPI.onSignedInToFacebook(session);
        }
        else if (state == SessionState.OPENED)
        {
            FacebookAPI.onSignedInToFacebook(session);
        }
        else if (state == SessionState.CLOSED)
        {
            FacebookAPI.onSessionClosed(null);
        }
    }
}
