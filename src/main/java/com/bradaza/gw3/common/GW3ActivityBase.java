/*
 * Base of the game activity. onCreate makes a CustomLayout the content root, registers the network
 * receiver, asks for audio focus and finds the accelerometer. CreateViewAndStartGame adds the
 * GW3GLSurfaceView with this activity as its TaskDelegate and covers it with the SplashScreen.
 * Sensor, joystick and back events, and the activity's pause and resume, are handed to the view,
 * which queues them for the render thread.
 */
package com.bradaza.gw3.common;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewGroup;

public abstract class GW3ActivityBase extends Activity
	implements CustomLayoutListener, TaskDelegate, SensorEventListener
{
	public static final String TAG = "GW3ActivityBase";
	public static String PACKAGE_NAME = "";
	protected static GW3ActivityBase m_instance = null;

	protected ExpansionType m_dataLocation = ExpansionType.Unknown;
	protected GW3GLSurfaceView m_GLView = null;
	/**
	 * Set by NetworkStateReceiver when connectivity is lost, so the next connection is reported.
	 */
	boolean m_FirstConnect = false;

	private CustomLayout m_Layout;
	private SplashScreen m_Splash;
	private NetworkStateReceiver m_NetworkReceiver;
	private AudioFocusListener m_AudioFocusListener;
	private SensorManager m_SensorManager;
	private Sensor m_Accelerometer;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		m_instance = this;
		PACKAGE_NAME = getPackageName();
		FacebookAPI.mainActivity = this;
		setDeviceOrientation();

		m_Layout = new CustomLayout(this, this);
		setContentView(m_Layout);

		m_NetworkReceiver = new NetworkStateReceiver(this);
		registerReceiver(m_NetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		m_AudioFocusListener = new AudioFocusListener(this);
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		audioManager.requestAudioFocus(m_AudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

		m_SensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		m_Accelerometer = m_SensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	@Override
	protected void onDestroy()
	{
		unregisterReceiver(m_NetworkReceiver);
		((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(m_AudioFocusListener);
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		m_SensorManager.unregisterListener(this);
		if (m_GLView != null)
		{
			m_GLView.onPause();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (m_Accelerometer != null)
		{
			m_SensorManager.registerListener(this, m_Accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}
		if (m_GLView != null)
		{
			m_GLView.onResume();
		}
	}

	public GW3GLSurfaceView getGLView()
	{
		return m_GLView;
	}

	public ViewGroup getViewGroup()
	{
		return m_Layout;
	}

	protected void CreateViewAndStartGame()
	{
		Log.i(TAG, "CreateViewAndStartGame");
		CreateViewAndStartGameImpl();
	}

	protected void CreateViewAndStartGameImpl()
	{
		m_GLView = new GW3GLSurfaceView(this, this);
		m_GLView.setFocusable(true);
		m_GLView.setFocusableInTouchMode(true);
		m_Layout.addView(m_GLView);
		m_GLView.requestFocus();

		// added after the game view, so the splash covers it until the game has loaded
		m_Splash = new SplashScreen(this);
		m_Splash.setGameView(m_GLView);
	}

	public void close()
	{
		Log.i(TAG, "close");
		finish();
	}

	protected void AppShutdownImpl()
	{
		close();
	}

	public void setAutoAppStoreSignIn(boolean enabled)
	{
		getPreferences(MODE_PRIVATE).edit().putBoolean("AutoAppStoreSignIn", enabled).apply();
	}

	public boolean isAutoAppStoreSignInEnabled()
	{
		return getPreferences(MODE_PRIVATE).getBoolean("AutoAppStoreSignIn", true);
	}

	public abstract void OnReEstablishNetworkConnection();

	protected abstract void setDeviceOrientation();

	@Override
	public void onCustomLayoutSizeChanged(int width, int height)
	{
		// Posted, since the layout is still running its own layout pass here.
		m_Layout.post(new CustomViewSizeRunnable(this, width, height));
	}

	void applyCustomViewSizeChanges(int width, int height)
	{
		Log.i(TAG, "applyCustomViewSizeChanges " + width + " " + height);
		if (m_GLView != null)
		{
			ViewGroup.LayoutParams params = m_GLView.getLayoutParams();
			params.width = width;
			params.height = height;
			m_GLView.setLayoutParams(params);
		}
	}

	void setAudioFocusState(boolean hasFocus)
	{
		// The engine pauses and resumes its sound with the view pause and resume calls.
		if (m_GLView != null)
		{
			m_GLView.queueEvent(hasFocus ? new ViewResumeTask(m_GLView) : new ViewPauseTask(m_GLView));
		}
	}

	@Override
	public void doPostLoadSignIn()
	{
		Log.i(TAG, "doPostLoadSignIn");
		FacebookAPI.SignInToFacebookFromCache();
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		if (m_GLView != null)
		{
			m_GLView.queueAccelerometer(event);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		if (m_GLView != null && (event.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0
				&& event.getAction() == MotionEvent.ACTION_MOVE)
		{
			return m_GLView.queueJoystickMotion(event);
		}
		return super.onGenericMotionEvent(event);
	}

	@Override
	public void onBackPressed()
	{
		if (m_GLView != null)
		{
			m_GLView.queueBackPressed();
		}
		else
		{
			super.onBackPressed();
		}
	}
}
