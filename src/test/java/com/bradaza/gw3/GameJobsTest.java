/*
 * Runs the boot and expansion-file flow under Robolectric and checks the engine calls that
 * ShadowGW3JNILib records. BootGameActivity finishes at once and starts the expansion screen,
 * which passes on to the game activity; the game then runs the engine on its render thread until
 * the splash is removed and store sign-in completes. With no expansion file the game shows an
 * error and leaves through ExitGameActivity, and a master build with no file stays on the
 * downloader screen with its unlicensed status.
 */
package com.bradaza.gw3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.bradaza.gw3.common.ExitGameActivity;
import com.bradaza.gw3.common.GW3JNILib;
import com.bradaza.gw3.dimensions.BootGameActivity;
import com.bradaza.gw3.dimensions.GW3Activity;
import com.bradaza.gw3.lucidobb.LucidOBBDownloaderActivity;
import com.bradaza.gw3.lucidobb.LucidOBBDownloaderService;
import com.bradaza.gw3.stubs.ShadowGW3JNILib;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameJobsTest
{
    /**
     * The master-build test sets gw3.buildType as a system property; clearing it after every test
     * keeps the other tests on the default build type.
     */
    @After
    public void clearBuildType()
    {
        System.clearProperty("gw3.buildType");
    }

    /**
     * Boots the app and returns the intent it started next; BootGameActivity must already be
     * finishing after setup, since it hands off to the next screen.
     */
    static Intent launch()
    {
        BootGameActivity boot = Robolectric.setupActivity(BootGameActivity.class);
        assertTrue(boot.isFinishing());
        return shadowOf(boot).getNextStartedActivity();
    }

    /**
     * Polls up to 200 times, about 20 ms each (roughly 4 s), idling the main looper so posted work
     * runs and sleeping so the render thread can run, then fails with the whole call record in the
     * message. A call is matched as its name followed by its arguments, such as
     * "onAppStoreSignInComplete true".
     */
    public static void waitFor(String call) throws InterruptedException
    {
        for (int i = 0; i < 200 && !ShadowGW3JNILib.received(call); i++)
        {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(call + " in " + ShadowGW3JNILib.calls, ShadowGW3JNILib.received(call));
    }

    @Test
    public void launchOpensExpansionScreenWithExtras()
    {
        Intent intent = launch();
        assertEquals(LucidOBBDownloaderActivity.class.getName(), intent.getComponent().getClassName());
        // The default build is not master, so IsMasterBuild is false, and the file name follows
        // the expansion-file pattern main.<version>.<package>.obb.
        assertEquals("main.1.com.bradaza.gw3.dimensions.obb", intent.getStringExtra("OBBFilename"));
        assertEquals(GW3Activity.class.getName(), intent.getStringExtra("SuccessIntent"));
        assertEquals(false, intent.getBooleanExtra("IsMasterBuild", true));
    }

    @Test
    public void gameStartsWithObbPresentAndDismissesSplash() throws Exception
    {
        // The expansion screen's next intent is taken before the file exists; the file is then
        // created before the game activity, which reads the name, is set up.
        Intent next = shadowOf(Robolectric.buildActivity(LucidOBBDownloaderActivity.class, launch()).setup().get()).getNextStartedActivity();
        // Expansion files sit under <external storage>/Android/obb/<package>/, and the game hands
        // that full path to setGameFilesDir.
        File obb = new File(Environment.getExternalStorageDirectory() + "/Android/obb/com.bradaza.gw3.dimensions", next.getStringExtra("OBBFilename"));
        obb.getParentFile().mkdirs();
        obb.createNewFile();
        GW3Activity game = Robolectric.buildActivity(GW3Activity.class, next).setup().get();
        assertTrue(ShadowGW3JNILib.received("setGameFilesDir " + obb.getPath()));
        // Two children right after setup: the GL view, and the splash added above it.
        assertEquals(2, game.getViewGroup().getChildCount());
        waitFor("viewOnDrawFrame");
        // Gives the splash up to 50 rounds, each idling 200 ms of looper time, to remove itself
        // once frames are being drawn.
        for (int i = 0; i < 50 && game.getViewGroup().getChildCount() > 1; i++)
        {
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(1, game.getViewGroup().getChildCount());
        // Store sign-in follows the load; true means signed in.
        waitFor("onAppStoreSignInComplete true");
    }

    @Test
    public void missingObbShowsErrorThenExits()
    {
        // The game is started directly with a file name that was never created, so it reports the
        // missing file in a dialog.
        GW3Activity game = Robolectric.buildActivity(GW3Activity.class, new Intent().putExtra("OBBFilename", "none.obb")).setup().get();
        ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's click posts its work; idling runs it, which starts ExitGameActivity and
        // finishes the game.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExitGameActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void masterBuildWithoutObbEndsUnlicensed() throws Exception
    {
        // Runs as a master build; clearBuildType resets the property afterwards.
        System.setProperty("gw3.buildType", "MASTER");
        Intent intent = launch();
        // Only created at first, so the service the screen asked for can be built, bound and
        // started by hand before the screen starts, since Robolectric does not run started
        // services on its own.
        ActivityController<LucidOBBDownloaderActivity> controller = Robolectric.buildActivity(LucidOBBDownloaderActivity.class, intent).create();
        Intent serviceIntent = shadowOf(controller.get()).getNextStartedService();
        LucidOBBDownloaderService service = Robolectric.buildService(LucidOBBDownloaderService.class, serviceIntent).create().get();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                serviceIntent.getComponent(), service.onBind(serviceIntent));
        service.onStartCommand(serviceIntent, 0, 1);
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        TextView status = controller.get().findViewById(com.bradaza.gw3.lucidobb.ViewIds.statusText);
        // Without a license the download fails and the status text says so, and the pause button
        // offers to resume.
        assertEquals("Download failed because you may not have purchased this app", status.getText().toString());
        LucidOBBDownloaderActivity screen = controller.get();
        android.widget.Button pause = screen.findViewById(com.bradaza.gw3.lucidobb.ViewIds.pauseButton);
        assertEquals("Resume download", pause.getText().toString());
        // 250000 of 1000000 bytes shows as 25%, and a current speed of 2.048 shows as 2.00 KB/s.
        screen.onDownloadProgress(new com.google.android.vending.expansion.downloader.DownloadProgressInfo(1000000, 250000, 65000, 2.048f));
        assertEquals("25%", ((TextView) screen.findViewById(com.bradaza.gw3.lucidobb.ViewIds.progressAsPercentage)).getText().toString());
        assertEquals("2.00 KB/s", ((TextView) screen.findViewById(com.bradaza.gw3.lucidobb.ViewIds.progressAverageSpeed)).getText().toString());
        // Needing cellular permission shows the approval panel; resuming over cellular hides it,
        // and the status stays on the unlicensed failure.
        screen.onDownloadStateChanged(com.google.android.vending.expansion.downloader.IDownloaderClient.STATE_PAUSED_NEED_CELLULAR_PERMISSION);
        assertEquals(android.view.View.VISIBLE, screen.findViewById(com.bradaza.gw3.lucidobb.ViewIds.approveCellular).getVisibility());
        screen.findViewById(com.bradaza.gw3.lucidobb.ViewIds.resumeOverCellular).performClick();
        assertEquals(android.view.View.GONE, screen.findViewById(com.bradaza.gw3.lucidobb.ViewIds.approveCellular).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Download failed because you may not have purchased this app", status.getText().toString());
        // The Wi-Fi settings button opens the system Wi-Fi settings screen.
        screen.findViewById(com.bradaza.gw3.lucidobb.ViewIds.wifiSettingsButton).performClick();
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
