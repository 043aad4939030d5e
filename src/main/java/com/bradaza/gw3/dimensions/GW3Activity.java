/*
 * Main game activity. It receives expansion data through OBBManager, starts the native game view,
 * and connects the game to Google Play sign-in, achievements and cloud saves. The static entry
 * points forward to the instance returned by GetInstance. onCreate builds one GoogleApiClient and
 * shares it with CloudSaveManager. onStart connects that client depending on autoSignInMode, and
 * onStop disconnects it. Connection outcomes arrive in onConnected, onConnectionFailed and
 * onActivityResult, which update the sign-in flags and queue the signed-in state onto the GL
 * thread.
 */
package com.bradaza.gw3.dimensions;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bradaza.gw3.common.ExpansionType;
import com.bradaza.gw3.common.GW3ActivityBase;
import com.bradaza.gw3.common.GW3JNILib;
import com.facebook.Session;
import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.BaseGameUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

public class GW3Activity extends GW3ActivityBase implements
		View.OnClickListener, CloudSaveListener, OBBCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
	// Request code used when resolving a sign-in failure.
	private static final int RC_SIGN_IN = 9001;

	/**
	 * True while a resolution activity is showing. While it is set, onConnectionFailed ignores
	 * further failures and onStart does not connect.
	 */
	private boolean resolvingError = false;
	private boolean signInRequested=false;			// Request has come from user clicking sign in button in settings.
	private boolean signInPending=true;			// Auto sign in still pending (set to false once a resolution was attempted)
	private GoogleApiClient apiClient;
	/**
	 * onStart connects only in DoAutoSignIn or AutoReconnectEnabled. A cancelled sign-in or a
	 * connection failure sets AutoReconnectDisabled.
	 */
	private SignInAction autoSignInMode = SignInAction.DoAutoSignIn;				// Auto sign-in state.
	OBBManager obbLoader;
	CloudSaveManager cloudSaveManager = new CloudSaveManager();

	public GW3Activity()
	{
		// Selects OBB expansion data as the data location for the base class.
		m_dataLocation = ExpansionType.OBB;
	}

	public static void AppShutdown()
	{
		Log.i(logTag, "AppShutdown");
		GetInstance().AppShutdownImpl();
	}

	public static void CloudSaveRead()
	{
		Log.i(logTag, "CloudSaveRead");
		GetInstance().loadCloudSaveSnapshot();
	}
	
	public static void CloudSaveWrite(int crc, int saveId)
	{
		Log.i(logTag, "CloudSaveWrite");
		GetInstance().uploadSaveGame(crc, saveId);
	}

	public static boolean ConnectingToAppStore()
	{
		return GetInstance().isConnectingToAppStore();
	}

	public static void SignInToAppStore()
	{
		GetInstance().beginSignIn();
	}

	public static void SignOutOfAppStore()
	{
		GetInstance().beginSignOut();
	}

	public static boolean SignedInToAppStore()
	{
		return GetInstance().isConnectedToAppStore();
	}

	public static GW3Activity GetInstance()
	{
		// Casts the instance stored by the base class. The cast throws if m_instance holds a
		// different GW3ActivityBase subclass.
		return (GW3Activity) m_instance;
	}

	public static void DisplayAchievementsUI()
	{
		// Does nothing unless the client is connected. Request code 0 never matches RC_SIGN_IN, so
		// its result goes to the Facebook session branch of onActivityResult when a session is
		// active.
		if(SignedInToAppStore())
		{
			Log.i(logTag, "GOOGLE PLAY DisplayAchievementsUI");
			GW3Activity.GetInstance().startActivityForResult( Games.Achievements.getAchievementsIntent(GW3Activity.GetInstance().getApiClient()), 0);
		}
	}

	/**
	 * Reads the whole local savegame.dat into memory. It then hands the bytes, the game drawable
	 * as cover image and the fixed save name to CloudSaveManager, which uploads on a background
	 * thread. oldCrc is the checksum native code last knew for the cloud copy; -1 forces an
	 * overwrite in CloudSaveWriter. saveId becomes the writer's version field.
	 */
	private void uploadSaveGame(int oldCrc, int saveId) 
	{
		File fileToSave = new File(getFilesDir().getAbsolutePath() + "/savegame.dat");

		// length() returns 0 for a missing file, so that case skips the read and ends in the
		// failure log below.
		int savegameFileLength = (int) fileToSave.length();
		Log.i(logTag, "savegame.dat save game size = " + savegameFileLength);
		
		boolean success = false;
		if (savegameFileLength > 0) 
		{
			byte[] buffer = new byte[savegameFileLength];

			try 
			{
				BufferedInputStream bis = new BufferedInputStream(new FileInputStream(fileToSave));
				bis.read(buffer, 0, buffer.length);
				bis.close();

				Bitmap imageToSave = BitmapFactory.decodeResource(getResources(), R.drawable.game);
				String saveName = "GW Neon";

				cloudSaveManager.saveToCloud(buffer, imageToSave, saveName, oldCrc, saveId);
				// success only means the data reached saveToCloud. The upload result comes later
				// through onCloudSaveComplete.
				success = true;
			} 
			catch (FileNotFoundException e) 
			{

			} 
			catch (IOException e) 
			{

			}
		} 
		
		if (!success) 
		{
			Log.e(logTag, "Failed copy save game data to cloud!");
		}
	}

	private void notifyAppStoreState( boolean isSignedIn )
	{
		// The state change is queued to run on the GL thread. If the view does not exist yet, the
		// change is dropped.
		if( m_GLView != null )
		{
			m_GLView.queueEvent(new AppStoreSignInRunnable( this, isSignedIn ));
		}
	}

	private void loadCloudSaveSnapshot()
	{
		Log.i(PACKAGE_NAME, "CloudSaveRead calling loadFromSnapshot");
		// true asks for the loaded bytes to be forwarded to native code through
		// onCloudLoadComplete.
		cloudSaveManager.loadFromCloud(true);
	}
	
	public GoogleApiClient getClient()
	{
		return getApiClient();
	}

	protected boolean isConnectedToAppStore() 
	{
		return apiClient.isConnected();
	}

	protected boolean isConnectingToAppStore()
	{
		// Reports true from the moment the user asks to sign in, even before the client starts
		// connecting. The flag stays set until onConnected, onActivityResult, onConnectionFailed
		// or beginSignOut clears it.
		return signInRequested || apiClient.isConnecting();
	}
	
	public boolean isSignedIn() {
		return isConnectedToAppStore();
	}
	
	protected GoogleApiClient getApiClient() {
		return apiClient;
	}
	
	protected void beginSignIn()
	{
		Log.d(logTag, "Sign-in button clicked");
		// Marks this as a user request, so onConnectionFailed attempts one resolution even after
		// the automatic attempt has been used up.
		signInRequested = true;
		apiClient.connect();
	}
	
	protected void beginSignOut() 
	{
		Log.d(logTag, "Sign-out button clicked");

		setAutoAppStoreSignIn(false);
		
		signInRequested=false;
		
		// signOut is sent while the client is still connected; the disconnect follows it.
		Games.signOut(apiClient);
		apiClient.disconnect();
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent)
	{
		// Results from sign-in resolution come back here. Any other request code goes to the
		// Facebook session, if one is active.
		if (requestCode == RC_SIGN_IN) {
			Log.d(logTag, "onActivityResult with requestCode == RC_SIGN_IN, responseCode="
					+ responseCode + ", intent=" + intent);
			signInRequested = false;
			resolvingError = false;

			// RESULT_OK reconnects. Success then arrives in onConnected, and another failure in
			// onConnectionFailed.
			if (responseCode == RESULT_OK) {
				Log.i(logTag,"onActivityResult RESULT_OK");
				apiClient.connect();
			}
			else if(responseCode == RESULT_CANCELED) {
				Log.i(logTag, "onActivityResult RESULT_CANCELED");
				Toast.makeText(getApplicationContext(), R.string.loginCancelled, Toast.LENGTH_SHORT).show();
				setAutoAppStoreSignIn(false);
				// A cancel clears the stored auto sign-in setting and also stops onStart from
				// reconnecting for this activity instance.
				autoSignInMode = SignInAction.AutoReconnectDisabled;
			} else {
				// Something else happened...
				BaseGameUtils.showActivityResultError(this,requestCode,responseCode,R.string.appSignInOtherError);
				autoSignInMode = SignInAction.AutoReconnectDisabled;
			}
		} else if (Session.getActiveSession() != null) {
			Session.getActiveSession().onActivityResult(this, requestCode, responseCode, intent);
		}
	}
	
	@Override
	protected void CreateViewAndStartGameImpl()
	{
		super.CreateViewAndStartGameImpl();
	}
	
	@Override
	public void onClick(View view) 
	{
	}
	
	@Override
	public void OnReEstablishNetworkConnection() {
		Log.w(logTag, "Reconnected to Internet");
		GW3JNILib.reConnectedToNetwork();
	}
	
	@Override
	public void onObbMissing() 
	{
		// The dialog's only button hands control to ExitGameClickListener.
		new AlertDialog.Builder(this)
				.setTitle(R.string.error)
				.setMessage(R.string.NoConnectionOrExpansions)
				.setPositiveButton(android.R.string.ok, new ExitGameClickListener(this))
				.setIcon(android.R.drawable.ic_dialog_alert).show();		
	}

	@Override
	public void onObbFound(String gameFilesDir)
	{
		// Both paths are set in native code before CreateViewAndStartGame runs. The private
		// directory is passed with a trailing slash.
		GW3JNILib.setPrivateFilesDir(getFilesDir().getAbsolutePath() + "/");
		GW3JNILib.setGameFilesDir(gameFilesDir);
		CreateViewAndStartGame();
	}
	
	@Override
	public void onConnectionSuspended(int i) 
	{
		Log.d(logTag, "onConnectionSuspended() called. Trying to reconnect.");
		// A suspended connection is reconnected at once, whatever autoSignInMode is.
		apiClient.connect();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// If the OBBFilename extra is absent, this is null and is passed to OBBManager unchanged.
		String obbFilename = getIntent().getStringExtra("OBBFilename");

		Log.i(logTag, "onCreate");

		// Create the Google API client.
		apiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN).addApi(
						Games.API).addScope(Games.SCOPE_GAMES)
				.addApi(AppStateManager.API).addScope(AppStateManager.SCOPE_APP_STATE)
				.addScope(Drive.SCOPE_APPFOLDER).build();

		obbLoader = new OBBManager(this,this,obbFilename);

		// init has to run before any cloud save or load, because the manager uses the client and
		// the listener directly.
		cloudSaveManager.init(apiClient, this);

		// Picks the starting mode from the stored setting. onStart, which runs after onCreate,
		// acts on that mode.
		if ( isAutoAppStoreSignInEnabled() ) {
			Log.i(logTag, "Auto sign-in enabled");
			autoSignInMode = SignInAction.DoAutoSignIn;
		}
		else {
			Log.i(logTag, "Auto sign-in disabled");
			autoSignInMode = SignInAction.SkipAutoSignIn;
		}
	}
	
	@Override
	public void onCloudSaveComplete(boolean success) 
	{
	}
	
	@Override
	public void onCloudLoadComplete(boolean success, boolean notifyNative)
	{
		// Only loads started through CloudSaveRead pass notifyNative true. The check reload after
		// a save passes false and stops here.
		if ( notifyNative )
		{
			// Copy the data so the GL thread gets its own buffer.
			byte[] data = null;
			if ( cloudSaveManager.getSavedData() != null )
			{
				// If no snapshot data was ever stored, null is queued instead.
				data = Arrays.copyOf( cloudSaveManager.getSavedData(), cloudSaveManager.getSavedData().length );
			}
			m_GLView.queueEvent(new SaveGameReadRunnable(this, data));
		}
	}
	
	@Override
	public void onConnected(Bundle bundle)
	{
		Log.d(logTag, "onConnected() called. Sign in successful!");
		// A successful connection turns the stored setting back on and lets onStart reconnect
		// after later stops.
		setAutoAppStoreSignIn(true);
		signInRequested = false;
		autoSignInMode = SignInAction.AutoReconnectEnabled;
		notifyAppStoreState( true );
	}
	
	@Override
	public void onConnectionFailed(ConnectionResult result) 
	{
		Log.d(logTag, "onConnectionFailed() called, result: " + result);
			
	    if (resolvingError) 
	    {
	        // Already attempting to resolve an error.
	        Log.w(logTag,"onConnectionFailed() ignoring connection failure; already resolving.");
	        return;
	    } 

        // Stop reconnecting automatically after a failure.
        autoSignInMode = SignInAction.AutoReconnectDisabled;
        notifyAppStoreState(false);
        
	    // signInPending starts true, so the first failure after launch gets one resolution. Later
	    // automatic failures get a resolution only after a user request.
	    if (signInRequested || signInPending) 
	    {
	        // Only one resolution attempt per request.
	        Log.w(logTag,"onConnectionFailed() calling BaseGameUtils.resolveConnectionFailure.");
	    	signInPending=false;
	    	signInRequested=false;
	        // resolveConnectionFailure returns whether it started a resolution. A true result
	        // blocks further failure handling until onActivityResult clears it.
	        resolvingError = BaseGameUtils.resolveConnectionFailure
	            (this, apiClient, result, RC_SIGN_IN, getString(R.string.appSignInOtherError));
	    }
	    
	    if (resolvingError) 
	    	Log.w(logTag,"onConnectionFailed() Connection failure resolution in progress.");
	    else 
	    	Log.w(logTag,"onConnectionFailed() Connection failure resolution failed to start.");
	}
	
	@Override
	protected void onPause()
	{
		Log.i(logTag, "onPause");
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		Log.i(logTag, "onResume");
		super.onResume();
	}
	
	@Override
	protected void onStart() 
	{
		Log.i(logTag, "onStart");
		super.onStart();
			
		// Connects on each start unless auto sign-in was skipped or disabled, or a resolution is
		// in progress.
		if (    ( autoSignInMode == SignInAction.DoAutoSignIn || autoSignInMode == SignInAction.AutoReconnectEnabled )
			 && !resolvingError 
			) {
			apiClient.connect();
		}
	}
	
	@Override
	protected void onStop() {
		Log.i(logTag, "onStop");
		super.onStop();
		// Disconnecting on every stop pairs with the connect in onStart.
		apiClient.disconnect();
	}
	
	// Allows rotating between both landscape orientations.
	@SuppressLint("InlinedApi")
	@Override
	protected void setDeviceOrientation() {
		// Below API 17 the requested orientation is left unchanged.
		if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE );
			Log.i(logTag, "Setting orientation to SCREEN_ORIENTATION_USER_LANDSCAPE");
		}
	}
	
	// This tag goes into the logcat
	private static String logTag="GW3Activity";
}
