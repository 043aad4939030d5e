/*
 * Stand-in for the native game engine behind GW3JNILib (no native library exists here): a
 * Robolectric shadow, registered in robolectric.properties. It logs and records every call, takes
 * its build type from the gw3.buildType setting, fills the GameConfig from the display, reports
 * loaded once it has been initialised and has drawn a frame, computes a CRC32 of save data, and
 * resolves a save conflict in favour of the larger save (snapshot A on a tie).
 */
package com.bradaza.gw3.stubs;

import android.util.DisplayMetrics;
import android.util.Log;

import com.bradaza.gw3.common.GW3JNILib;
import com.bradaza.gw3.common.GameConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

@Implements(GW3JNILib.class)
public class ShadowGW3JNILib
{
    /** Every call the engine has received, as "name arg1 arg2 ...". */
    public static final List<String> calls = new ArrayList<String>();
    private static boolean initialised;
    private static int framesDrawn;
    private static int joysticks = -1;

    private static void record(String name, Object... args)
    {
        StringBuilder call = new StringBuilder(name);
        for (Object arg : args)
        {
            call.append(' ').append(arg instanceof byte[] ? ((byte[]) arg).length + " bytes" : arg);
        }
        synchronized (calls)
        {
            calls.add(call.toString());
        }
        Log.i("GW3Engine", call.toString());
    }

    @Resetter
    public static void reset()
    {
        synchronized (calls)
        {
            calls.clear();
        }
        initialised = false;
        framesDrawn = 0;
        joysticks = -1;
    }

    /**
     * Robolectric runs this empty method in place of GW3JNILib's static initializer, so none of
     * that class's static setup runs under these tests.
     */
    @Implementation
    protected static void __staticInitializer__()
    {
    }

    @Implementation
    protected static void viewOnInit() { record("viewOnInit"); initialised = true; framesDrawn = 0; }
    @Implementation
    protected static void viewOnSurfaceCreated() { record("viewOnSurfaceCreated"); }
    @Implementation
    protected static void viewOnSurfaceChanged(int width, int height) { record("viewOnSurfaceChanged", width, height); }
    @Implementation
    protected static void viewOnDrawFrame()
    {
        if (framesDrawn++ == 0)
        {
            record("viewOnDrawFrame");
        }
    }
    @Implementation
    protected static void viewOnPause() { record("viewOnPause"); }
    @Implementation
    protected static void viewOnResume() { record("viewOnResume"); }
    @Implementation
    protected static void viewOnBackPressed() { record("viewOnBackPressed"); }

    @Implementation
    protected static void viewInitGameConfig(GameConfig config)
    {
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        config.nativeWidth = config.targetWidth = metrics.widthPixels;
        config.nativeHeight = config.targetHeight = metrics.heightPixels;
        record("viewInitGameConfig", "tvDevice=" + config.tvDevice);
    }

    @Implementation
    protected static boolean isGameLoaded() { return initialised && framesDrawn > 0; }
    @Implementation
    protected static String getGameBuildType() { return System.getProperty("gw3.buildType", "DEBUG"); }

    @Implementation
    protected static void setGameFilesDir(String dir) { record("setGameFilesDir", dir); }
    @Implementation
    protected static void setPrivateFilesDir(String dir) { record("setPrivateFilesDir", dir); }
    @Implementation
    protected static void setDeviceName(String name) { record("setDeviceName", name); }
    @Implementation
    protected static void setNoJoysticks(int count)
    {
        // sent every frame once loaded: only changes are recorded
        if (count != joysticks)
        {
            joysticks = count;
            record("setNoJoysticks", count);
        }
    }
    @Implementation
    protected static void setJoyAxis(int joystick, int axis, float value) { record("setJoyAxis", joystick, axis, value); }
    @Implementation
    protected static void onJoyButtonDown(int joystick, int button) { record("onJoyButtonDown", joystick, button); }
    @Implementation
    protected static void onJoyButtonUp(int joystick, int button) { record("onJoyButtonUp", joystick, button); }
    @Implementation
    protected static void onTouchStart(int pointerId, float x, float y) { record("onTouchStart", pointerId, x, y); }
    @Implementation
    protected static void onTouchMove(int pointerId, float x, float y) { record("onTouchMove", pointerId, x, y); }
    @Implementation
    protected static void onTouchEnd(int pointerId, float x, float y) { record("onTouchEnd", pointerId, x, y); }
    @Implementation
    protected static void setAccelerometer(float x, float y, float z) { record("setAccelerometer", x, y, z); }

    @Implementation
    protected static void reConnectedToNetwork() { record("reConnectedToNetwork"); }
    @Implementation
    protected static void onAppStoreSignInComplete(boolean signedIn) { record("onAppStoreSignInComplete", signedIn); }

    @Implementation
    protected static int getSaveGameCRC(byte[] data)
    {
        CRC32 crc = new CRC32();
        crc.update(data);
        record("getSaveGameCRC", data, (int) crc.getValue());
        return (int) crc.getValue();
    }

    @Implementation
    protected static void onSaveGameReadComplete(byte[] data) { record("onSaveGameReadComplete", (Object) data); }

    @Implementation
    protected static boolean saveGameAutoConflictResolveReturnsTrueIfUsingSnapshotA(byte[] dataA, byte[] dataB)
    {
        boolean useA = dataA.length >= dataB.length;
        record("saveGameAutoConflictResolveReturnsTrueIfUsingSnapshotA", dataA, dataB, useA);
        return useA;
    }

    @Implementation
    protected static void showRestartDueToCloudSaveConflictPopup() { record("showRestartDueToCloudSaveConflictPopup"); }

    @Implementation
    protected static void onFacebookLoggedIn() { record("onFacebookLoggedIn"); }
    @Implementation
    protected static void onFacebookLoggedOut() { record("onFacebookLoggedOut"); }
    @Implementation
    protected static void onFacebookReceiveUserData(String json) { record("onFacebookReceiveUserData", json); }
    @Implementation
    protected static void onFacebookReceiveFriendData(String json) { record("onFacebookReceiveFriendData", json); }

    /** True once the engine has received the given call, name and arguments as recorded. */
    public static boolean received(String call)
    {
        synchronized (calls)
        {
            return calls.contains(call);
        }
    }
}
