/*
 * Drives a running game activity under Robolectric and checks what reaches the engine through
 * ShadowGW3JNILib's call record. startGame is the shared entry: it clears the record, creates an
 * expansion file and waits for the first drawn frame, and FacebookAndViewsTest reuses it. The
 * tests cover touch, key, joystick and back input, pause and resume through the lifecycle and
 * audio focus, reconnection after a network loss, store sign-in through a resolution,
 * achievements, cloud-save writes, reads and conflicts, the download alarm, and shutdown.
 */
package com.bradaza.gw3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.bradaza.gw3.common.CustomLayout;
import com.bradaza.gw3.dimensions.GW3Activity;
import com.bradaza.gw3.dimensions.GooglePlayAPI;
import com.bradaza.gw3.lucidobb.LucidOBBAlarmReceiver;
import com.bradaza.gw3.lucidobb.LucidOBBDownloaderService;
import com.bradaza.gw3.stubs.ShadowGW3JNILib;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GameRunTest
{
    /**
     * Resets the static call record first, so every wait in a test sees only this game's calls.
     */
    public static ActivityController<GW3Activity> startGame() throws Exception
    {
        ShadowGW3JNILib.reset();
        // An empty file at the expected path is enough for the game to start here.
        File obb = new File(Environment.getExternalStorageDirectory() + "/Android/obb/com.bradaza.gw3.dimensions/game.obb");
        obb.getParentFile().mkdirs();
        obb.createNewFile();
        ActivityController<GW3Activity> controller = Robolectric.buildActivity(GW3Activity.class, new Intent().putExtra("OBBFilename", "game.obb")).setup();
        // Returns only once the render thread has drawn a frame, so input and lifecycle calls that
        // follow find the engine running.
        GameJobsTest.waitFor("viewOnDrawFrame");
        return controller;
    }

    @Test
    public void inputReachesEngineOnRenderThread() throws Exception
    {
        GW3Activity game = startGame().get();
        long now = SystemClock.uptimeMillis();
        // A single-pointer press and release; the engine receives them later on the render thread,
        // hence the waits rather than direct asserts.
        game.getGLView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 207, 0));
        game.getGLView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        GameJobsTest.waitFor("onTouchStart 0 0.5 0.5");
        GameJobsTest.waitFor("onTouchEnd 0 0.5 0.5");
        // Gamepad button A reaches the engine as button 0 of joystick 0.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
        GameJobsTest.waitFor("onJoyButtonDown 0 0");
        MotionEvent stick = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0.25f, -1f, 0);
        // The source must carry the joystick class bit for GW3ActivityBase.onGenericMotionEvent to
        // forward the move; the x value of 0.25 arrives as axis 0.
        stick.setSource(android.view.InputDevice.SOURCE_JOYSTICK);
        game.dispatchGenericMotionEvent(stick);
        GameJobsTest.waitFor("setJoyAxis 0 0 0.25");
        game.getGLView().clearFocus();
        // With the GL view present, onBackPressed queues the press for the engine instead of
        // finishing the activity.
        game.onBackPressed();
        GameJobsTest.waitFor("viewOnBackPressed");
    }

    @Test
    public void lifecycleAudioAndNetworkReachEngine() throws Exception
    {
        ActivityController<GW3Activity> controller = startGame();
        // Activity pause and resume reach the engine through the view; the record is cleared
        // between steps so each wait matches only the newest call.
        controller.pause();
        GameJobsTest.waitFor("viewOnPause");
        ShadowGW3JNILib.calls.clear();
        controller.resume();
        GameJobsTest.waitFor("viewOnResume");
        ShadowGW3JNILib.calls.clear();
        // A focus loss is expected to pause the engine again, as
        // GW3ActivityBase.setAudioFocusState queues a view pause when focus is lost.
        shadowOf((AudioManager) controller.get().getSystemService(Activity.AUDIO_SERVICE)).getLastAudioFocusRequest()
                .listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        GameJobsTest.waitFor("viewOnPause");
        // The no-connectivity broadcast arms m_FirstConnect, so the connected broadcast that
        // follows is reported to the engine as a reconnection.
        Intent lost = new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION).putExtra(android.net.ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
        RuntimeEnvironment.getApplication().sendBroadcast(lost);
        ShadowLooper.idleMainLooper();
        android.net.NetworkInfo connected = org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION).putExtra(android.net.ConnectivityManager.EXTRA_NETWORK_INFO, connected));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowGW3JNILib.received("reConnectedToNetwork"));
    }

    @Test
    public void signInFailureResolvesAndSignOutDisablesAutoSignIn() throws Exception
    {
        // The account starts signed out, so the first connection fails and a sign-in resolution is
        // started for a result.
        GoogleApiClient.setAccountSignedIn(false);
        GW3Activity game = startGame().get();
        GameJobsTest.waitFor("onAppStoreSignInComplete false");
        Intent resolution = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(com.google.android.gms.common.ConnectionResult.ACTION_SIGN_IN, resolution.getAction());
        // Returning RESULT_OK from the resolution retries the connection, which then reports
        // signed in.
        shadowOf(game).receiveResult(resolution, Activity.RESULT_OK, null);
        GameJobsTest.waitFor("onAppStoreSignInComplete true");
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowGW3JNILib.calls.toString(), GW3Activity.SignedInToAppStore());
        // An achievement given after sign-in is listed under "unlocked" in the achievements
        // screen's intent.
        GooglePlayAPI.GiveAchievement("ach_1");
        GW3Activity.DisplayAchievementsUI();
        assertEquals("[ach_1]", shadowOf(game).getNextStartedActivity().getStringArrayListExtra("unlocked").toString());
        // Signing out by hand turns off automatic sign-in, kept in the activity's preferences
        // under AutoAppStoreSignIn; an explicit sign-in still connects.
        GW3Activity.SignOutOfAppStore();
        assertTrue(!GW3Activity.SignedInToAppStore());
        assertTrue(!game.isAutoAppStoreSignInEnabled());
        GoogleApiClient.setAccountSignedIn(true);
        GW3Activity.SignInToAppStore();
        ShadowLooper.idleMainLooper();
        assertTrue(GW3Activity.SignedInToAppStore() && !GW3Activity.ConnectingToAppStore());
    }

    @Test
    public void cloudSaveWriteThenReadReachesEngine() throws Exception
    {
        GW3Activity game = startGame().get();
        GameJobsTest.waitFor("onAppStoreSignInComplete true");
        // These 7 bytes in the private files directory are what CloudSaveWrite is expected to
        // send.
        FileOutputStream out = new FileOutputStream(new File(game.getFilesDir(), "savegame.dat"));
        out.write("level 7".getBytes());
        out.close();
        // With -1 as the first argument the engine is asked for the CRC of the 7 bytes; with 12345
        // below, the write ends in the restart popup instead.
        GW3Activity.CloudSaveWrite(-1, 1);
        GameJobsTest.waitFor("getSaveGameCRC 7 bytes " + crc("level 7"));
        GW3Activity.CloudSaveRead();
        GameJobsTest.waitFor("onSaveGameReadComplete 7 bytes");
        GW3Activity.CloudSaveWrite(12345, 2);
        GameJobsTest.waitFor("showRestartDueToCloudSaveConflictPopup");
    }

    @Test
    public void cloudSaveReadResolvesConflictThroughEngine() throws Exception
    {
        GW3Activity game = startGame().get();
        GameJobsTest.waitFor("onAppStoreSignInComplete true");
        // Two snapshots opened under the same name and both committed leave a conflict for the
        // next read: "second!" is 7 bytes and "first" is 5.
        com.google.android.gms.games.snapshot.Snapshot first = com.google.android.gms.games.Games.Snapshots.open(game.getClient(), "CloudSaveData", true).await().getSnapshot();
        com.google.android.gms.games.snapshot.Snapshot second = com.google.android.gms.games.Games.Snapshots.open(game.getClient(), "CloudSaveData", true).await().getSnapshot();
        first.getSnapshotContents().writeBytes("first".getBytes());
        com.google.android.gms.games.Games.Snapshots.commitAndClose(game.getClient(), first, null);
        second.getSnapshotContents().writeBytes("second!".getBytes());
        com.google.android.gms.games.Games.Snapshots.commitAndClose(game.getClient(), second, null);
        GW3Activity.CloudSaveRead();
        // The engine gets the 7-byte snapshot as A and the 5-byte one as B and answers true, so
        // the read delivers A's 7 bytes.
        GameJobsTest.waitFor("saveGameAutoConflictResolveReturnsTrueIfUsingSnapshotA 7 bytes 5 bytes true");
        GameJobsTest.waitFor("onSaveGameReadComplete 7 bytes");
    }

    /**
     * CRC32 of the bytes, cast to int so that a value of 2^31 or more wraps to a negative number,
     * matching the int the record holds.
     */
    static int crc(String data)
    {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(data.getBytes());
        return (int) crc.getValue();
    }

    @Test
    public void alarmRestartsDownloadService()
    {
        // The alarm broadcast starts the downloader service again.
        new LucidOBBAlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        assertEquals(LucidOBBDownloaderService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void appShutdownClosesGame() throws Exception
    {
        GW3Activity game = startGame().get();
        // The test environment reports a connection and English as the system language.
        assertTrue(GooglePlayAPI.ConnectedToInternet());
        assertEquals("en", GooglePlayAPI.GetSystemLanguage());
        // AppShutdown leads to close, which finishes the game activity.
        GW3Activity.AppShutdown();
        assertTrue(game.isFinishing());
    }
}
