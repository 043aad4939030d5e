/*
 * Starts the app as a user would, with Robolectric as the Android host: it launches
 * BootGameActivity, then each activity the last one started, starting and binding the services
 * it asks for, lets the main looper and the render thread run, and presses the only button of a
 * dialog that the app shows. The app's log goes to the terminal.
 * Arguments: "present" or "missing" (the expansion file), then the engine's build type.
 */
package com.bradaza.gw3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradaza.gw3.dimensions.BootGameActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Start
{
    /**
     * Runs the single test through JUnit so it can be launched as a program, exiting with 0 only
     * if it passes; missing arguments default to "present" and "DEBUG".
     */
    public static void main(String[] args)
    {
        System.setProperty("gw3.obb", args.length > 0 ? args[0] : "present");
        System.setProperty("gw3.buildType", args.length > 1 ? args[1] : "DEBUG");
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    /**
     * Lets the app run for the given time in 50 ms steps, advancing the main looper's clock and
     * running due work, then sleeping so the render thread also progresses; run(3000) makes 60
     * steps.
     */
    private static void run(long millis) throws InterruptedException
    {
        for (long t = 0; t < millis; t += 50)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void start() throws Exception
    {
        // Robolectric's log shadow writes to standard output, so android.util.Log lines appear in
        // the terminal.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(BootGameActivity.class).setup().get();
        Intent next;
        // Each round follows the intent the current activity started last; the loop ends when it
        // started nothing.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null)
        {
            String obbName = next.getStringExtra("OBBFilename");
            // The expansion file is created only when asked for, and before the activity that
            // reads its name is created.
            if (obbName != null && System.getProperty("gw3.obb").equals("present"))
            {
                File obb = new File(Environment.getExternalStorageDirectory() + "/Android/obb/" + activity.getPackageName(), obbName);
                obb.getParentFile().mkdirs();
                // the size the expansion screen checks for
                new RandomAccessFile(obb, "rw").setLength(77335812);
            }
            // An intent with no component, such as a settings action, cannot be built as an
            // activity here, so the run stops and prints the action.
            if (next.getComponent() == null)
            {
                System.out.println("Start: the app asked for " + next.getAction());
                break;
            }
            System.out.println("Start: starting " + next.getComponent().getClassName());
            // Only created, so a service started in onCreate can be wired up before the activity
            // starts and binds to it.
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).create();
            Intent serviceIntent = shadowOf(controller.get()).getNextStartedService();
            if (serviceIntent != null)
            {
                System.out.println("Start: starting service " + serviceIntent.getComponent().getClassName());
                Service service = Robolectric.buildService(Class.forName(serviceIntent.getComponent().getClassName()).asSubclass(Service.class), serviceIntent).create().get();
                // Binding to that component then returns this instance's binder.
                shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(serviceIntent.getComponent(), service.onBind(serviceIntent));
                service.onStartCommand(serviceIntent, 0, 1);
            }
            // An activity that finished in onCreate, such as one that forwards to the next screen,
            // is not started or resumed.
            if (!controller.get().isFinishing())
            {
                controller.start().resume().visible();
            }
            // The next round reads what this activity started.
            activity = controller.get();
            run(3000);
            // Only the latest dialog is checked, once per round after 3 s; pressing its positive
            // button and running 0.5 s lets its action, such as starting another activity, take
            // effect.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing())
            {
                System.out.println("Start: dialog shown, pressing its button");
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                run(500);
            }
        }
        // Reports the last activity and each visible text on its screen.
        System.out.println("Start: nothing more was started; " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " finished" : " is showing"));
        printTexts(activity.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth-first and prints the text of each shown TextView; buttons are
     * TextViews, so their labels print too.
     */
    private static void printTexts(View view)
    {
        if (view instanceof TextView && view.isShown())
        {
            System.out.println("Start: screen shows \"" + ((TextView) view).getText() + "\"");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
