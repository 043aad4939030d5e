package com.bradaza.gw3.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bradaza.gw3.GameJobsTest;
import com.bradaza.gw3.GameRunTest;
import com.bradaza.gw3.dimensions.GW3Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookAndViewsTest
{
    @Test
    public void facebookSignInCancelledReportsLoggedOut() throws Exception
    {
        GW3Activity game = GameRunTest.startGame().get();
        FacebookAPI.SignInToFacebook();
        ShadowLooper.idleMainLooper();
        Intent login = shadowOf(game).getNextStartedActivityForResult().intent;
        shadowOf(game).receiveResult(login, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals(game.getString(StringResourceIds.loginCancelled), ShadowToast.getTextOfLatestToast());
        GameJobsTest.waitFor("onFacebookLoggedOut");
    }

    @Test
    public void facebookUserDataWithoutSessionIsNull() throws Exception
    {
        GameRunTest.startGame();
        com.facebook.Session.setActiveSession(null);
        FacebookAPI.GetFacebookUserData();
        ShadowLooper.idleMainLooper();
        GameJobsTest.waitFor("onFacebookReceiveUserData null");
        FacebookAPI.GetFacebookFriends();
        for (int i = 0; i < 100 && !com.bradaza.gw3.stubs.ShadowGW3JNILib.received("onFacebookReceiveFriendData null"); i++)
        {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        GameJobsTest.waitFor("onFacebookReceiveFriendData null");
    }

    @Test
    public void customLayoutPlacesThreeZones()
    {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CustomLayout layout = new CustomLayout(activity, null);
        View left = new View(activity), middle = new View(activity), right = new View(activity);
        CustomLayoutParams leftParams = new CustomLayoutParams(100, 10);
        leftParams.position = CustomLayoutParams.POSITION_LEFT;
        CustomLayoutParams rightParams = new CustomLayoutParams(50, 10);
        rightParams.position = CustomLayoutParams.POSITION_RIGHT;
        layout.addView(left, leftParams);
        layout.addView(middle, new CustomLayoutParams(200, 10));
        layout.addView(right, rightParams);
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 100);
        assertEquals(0, left.getLeft());
        assertEquals(100, middle.getLeft());
        assertEquals(350, right.getLeft());
    }

    @Test
    public void webActivityLoadsUrl()
    {
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("URL", "http://localhost/")).setup().get();
        View content = ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost/", shadowOf((android.webkit.WebView) content).getLastLoadedUrl());
    }
}
