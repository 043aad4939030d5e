/*
 * Java side of the native game engine. Every method is implemented in the native library loaded
 * below; the callers decide the thread, and the view and input calls arrive on the render thread.
 */
package com.bradaza.gw3.common;

public class GW3JNILib
{
	/**
	 * Runs once, the first time the class is used, so the library is loaded before any native
	 * method below can be called; if it cannot be loaded, System.loadLibrary throws and the class
	 * fails to initialize.
	 */
	static
	{
		System.loadLibrary("gw3");
	}

	public static native void viewOnInit();
	public static native void viewOnSurfaceCreated();
	public static native void viewOnSurfaceChanged(int width, int height);
	public static native void viewOnDrawFrame();
	public static native void viewOnPause();
	public static native void viewOnResume();
	public static native void viewOnBackPressed();
	/**
	 * Native code fills the dimension fields of the passed GameConfig, whose tvDevice the view has
	 * already set.
	 */
	public static native void viewInitGameConfig(GameConfig config);
	public static native boolean isGameLoaded();
	public static native String getGameBuildType();

	public static native void setGameFilesDir(String dir);
	public static native void setPrivateFilesDir(String dir);
	public static native void setDeviceName(String name);
	public static native void setNoJoysticks(int count);
	/**
	 * In GameRunTest a joystick move with x 0.25 is expected as setJoyAxis(0, 0, 0.25), for the
	 * first joystick and its first axis.
	 */
	public static native void setJoyAxis(int joystick, int axis, float value);
	public static native void onJoyButtonDown(int joystick, int button);
	public static native void onJoyButtonUp(int joystick, int button);
	public static native void onTouchStart(int pointerId, float x, float y);
	public static native void onTouchMove(int pointerId, float x, float y);
	public static native void onTouchEnd(int pointerId, float x, float y);
	public static native void setAccelerometer(float x, float y, float z);

	public static native void reConnectedToNetwork();
	public static native void onAppStoreSignInComplete(boolean signedIn);
	public static native int getSaveGameCRC(byte[] data);
	public static native void onSaveGameReadComplete(byte[] data);
	/**
	 * True selects dataA; GameRunTest expects the 7-byte snapshot as A and the 5-byte one as B,
	 * with the answer true.
	 */
	public static native boolean saveGameAutoConflictResolveReturnsTrueIfUsingSnapshotA(byte[] dataA, byte[] dataB);
	public static native void showRestartDueToCloudSaveConflictPopup();

	public static native void onFacebookLoggedIn();
	public static native void onFacebookLoggedOut();
	/**
	 * User and friend data arrive as JSON strings, and the tests expect null when there is no
	 * active session.
	 */
	public static native void onFacebookReceiveUserData(String json);
	public static native void onFacebookReceiveFriendData(String json);
}
