/*
 * Checks the Facebook paths and two views of the common package under Robolectric. The Facebook
 * tests start the game through GameRunTest.startGame, drive FacebookAPI, and wait for the engine
 * calls it queues on the GL thread; a refused or cancelled sign-in, a sign-out, and a lookup with
 * no session each end in a logged-out or null report. The view tests lay out a CustomLayout by
 * hand and load a URL in WebActivity.
 */
package com.bradaza.gw3.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.bradaza.gw3.GameJobsTest;
import com.bradaza.gw3.GameRunTest;
import com.bradaza.gw3.dimensions.GW3Activity;
import com.bradaza.gw3.stubs.ShadowGW3JNILib;
import com.facebook.AccessTokenSource;
import com.facebook.Session;
import com.facebook.SharedPreferencesTokenCachingStrategy;
import com.facebook.TokenCachingStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FacebookAndViewsTest
{
    @Test
    public void facebookSignInCancelledOrRefusedReportsLoggedOut() throws Exception
    {
        GW3Activity game = GameRunTest.startGame().get();
        // Both a cancelled login and an OK one that grants nothing must report logged out; the
        // record is cleared after each so the second wait needs a fresh call.
        for (int result : new int[] { Activity.RESULT_CANCELED, Activity.RESULT_OK })
        {
            FacebookAPI.SignInToFacebook();
            ShadowLooper.idleMainLooper();
            // SignInToFacebook posts to the UI thread, so the looper has to run before the login
            // screen's intent exists.
            Intent login = shadowOf(game).getNextStartedActivityForResult().intent;
            shadowOf(game).receiveResult(login, result, null);
            ShadowLooper.idleMainLooper();
            GameJobsTest.waitFor("onFacebookLoggedOut");
            ShadowGW3JNILib.calls.clear();
        }
        // Cancelling shows a toast; a login that grants nothing shows the permission error dialog.
        assertEquals(game.getString(StringResourceIds.loginCancelled), ShadowToast.getTextOfLatestToast());
        assertEquals(game.getString(StringResourceIds.fbPermissionNotGranted), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void cachedFacebookSessionSignsInAndInvites() throws Exception
    {
        // The SDK keeps the first test's application; this run's token cache is read instead.
        ReflectionHelpers.setStaticField(Session.class, "staticContext", null);
        // A token valid for one hour (3600000 ms) with both permissions, saved in the SDK's
        // default cache, lets the post-load sign-in from cache succeed.
        Bundle token = new Bundle();
        TokenCachingStrategy.putToken(token, "token");
        TokenCachingStrategy.putExpirationMilliseconds(token, System.currentTimeMillis() + 3600000);
        TokenCachingStrategy.putPermissions(token, java.util.Arrays.asList("public_profile", "user_friends"));
        TokenCachingStrategy.putSource(token, AccessTokenSource.TEST_USER);
        new SharedPreferencesTokenCachingStrategy(RuntimeEnvironment.getApplication()).save(token);
        GW3Activity game = GameRunTest.startGame().get();
        GameJobsTest.waitFor("onFacebookLoggedIn");
        WebView web = openInvite();
        // A redirect to the success URL with a request id counts as a sent request.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "fbconnect://success?request=1");
        assertLatestToast(game, StringResourceIds.fbRequestSent);
        web = openInvite();
        // A load error in the invite page reports a network error.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", "https://localhost/");
        assertLatestToast(game, StringResourceIds.fbNetworkError);
        openInvite();
        // Cancelling the invite dialog reports the request as cancelled.
        ShadowDialog.getLatestDialog().cancel();
        assertLatestToast(game, StringResourceIds.fbRequestCancelled);
        FacebookAPI.SignOutOfFacebook();
        GameJobsTest.waitFor("onFacebookLoggedOut");
        // Sign-out cleared the cached token, so no session opens from the cache.
        assertNull(Session.openActiveSessionFromCache(game));
    }

    /**
     * Posts the invite to the UI thread, runs it, and reaches the dialog's private webView field
     * by reflection so its WebViewClient can be driven.
     */
    private static WebView openInvite()
    {
        FacebookAPI.InviteFacebookFriends();
        ShadowLooper.idleMainLooper();
        return ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "webView");
    }

    /**
     * Idles first, so a toast posted to the main looper has been shown before it is read.
     */
    private static void assertLatestToast(Activity activity, int stringId)
    {
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(stringId), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookUserDataWithoutSessionIsNull() throws Exception
    {
        GameRunTest.startGame();
        // With no active session, both fetches report null to the engine.
        Session.setActiveSession(null);
        FacebookAPI.GetFacebookUserData();
        ShadowLooper.idleMainLooper();
        GameJobsTest.waitFor("onFacebookReceiveUserData null");
        FacebookAPI.GetFacebookFriends();
        GameJobsTest.waitFor("onFacebookReceiveFriendData null");
    }

    @Test
    public void customLayoutPlacesThreeZones()
    {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A null listener, since no size callback is needed for this check.
        CustomLayout layout = new CustomLayout(activity, null);
        View left = new View(activity), middle = new View(activity), right = new View(activity);
        CustomLayoutParams leftParams = new CustomLayoutParams(100, 10);
        leftParams.position = CustomLayoutParams.POSITION_LEFT;
        CustomLayoutParams rightParams = new CustomLayoutParams(50, 10);
        rightParams.position = CustomLayoutParams.POSITION_RIGHT;
        layout.addView(left, leftParams);
        layout.addView(middle, new CustomLayoutParams(200, 10));
        layout.addView(right, rightParams);
        // Width 400: the left zone of 100 sits at x 0, the middle view of 200 follows at x 100,
        // and the right zone of 50 sits flush right at 400 − 50 = 350.
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 100);
        assertEquals(0, left.getLeft());
        assertEquals(100, middle.getLeft());
        assertEquals(350, right.getLeft());
    }

    @Test
    public void webActivityLoadsUrl()
    {
        // WebActivity loads its URL extra in the WebView that is its content view.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("URL", "http://localhost/")).setup().get();
        View content = ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost/", shadowOf((android.webkit.WebView) content).getLastLoadedUrl());
    }
}
