/*
 * Facebook entry points for the native engine. Each static call posts its runnable to the UI
 * thread of mainActivity, which GW3ActivityBase sets in onCreate. Sign-in and sign-out results go
 * back to the engine on the GL thread.
 */
package com.bradaza.gw3.common;

import android.util.Log;

import com.facebook.Session;

public class FacebookAPI
{
	static GW3ActivityBase mainActivity = null;
	static final FacebookPermissions requiredPermissions = new FacebookPermissions();

	public static void SignInToFacebook()
	{
		mainActivity.runOnUiThread(new SignInRunnable());
	}

	public static void SignInToFacebookFromCache()
	{
		mainActivity.runOnUiThread(new SignInFromCacheRunnable());
	}

	public static void GetFacebookUserData()
	{
		mainActivity.runOnUiThread(new UserDataFetchRunnable());
	}

	public static void GetFacebookFriends()
	{
		mainActivity.runOnUiThread(new FriendsFetchRunnable());
	}

	public static void InviteFacebookFriends()
	{
		mainActivity.runOnUiThread(new InviteFriendsRunnable());
	}

	public static void SignOutOfFacebook()
	{
		Log.i("FacebookAPI", "SignOutOfFacebook");
		Session session = Session.getActiveSession();
		if (session != null)
		{
			session.closeAndClearTokenInformation();
		}
		onSessionClosed(session);
	}

	static void onSignedInToFacebook(Session session)
	{
		Log.i("FacebookAPI", "onSignedInToFacebook");
		mainActivity.getGLView().queueEvent(new FacebookLoggedInRunnable());
	}

	static void onSessionClosed(Session session)
	{
		Log.i("FacebookAPI", "onSessionClosed");
		mainActivity.getGLView().queueEvent(new FacebookLoggedOutRunnable());
	}
}
