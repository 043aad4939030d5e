/*
 * Shows the expansion file check and download screen before the game starts. onCreate reads the
 * launch extras (file name, master build flag, class to open on success) and builds the views. It
 * then either starts the next activity at once or asks the downloader library to start
 * LucidOBBDownloaderService, passing a PendingIntent that reopens this screen. The stub made in
 * initViews connects in onStart and disconnects in onStop, and onServiceConnected keeps the
 * service proxy that the click listeners use. The library then drives onDownloadStateChanged and
 * onDownloadProgress, and the completed state hands off through startNextActivity.
 */
package com.bradaza.gw3.lucidobb;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Messenger;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;

import java.util.Set;

/**
 * The downloader activity for the expansion files. It uses the
 * downloader library for downloading and storing the expansion files.
 */
public class LucidOBBDownloaderActivity extends Activity implements IDownloaderClient {
    private static final String LOG_TAG = "LVLDownloader";

    /**
     * Taken from the IsMasterBuild extra, defaulting to false; only when it is true does
     * checkObbExists look at storage at all.
     */
    private boolean isMasterBuild = false;
    /**
     * Fully qualified class name started once the files are ready; onCreate replaces a missing
     * extra with GW3Activity's name, so it is non-null after onCreate.
     */
    private String successIntentClass = null;

	/**
	 * Updates the UI
	 */
	private ProgressBar	        progressBar;
	private TextView            statusText;
	private TextView            progressAsFraction;
	private TextView            progressAsPercentage;
	private TextView            progressAverageSpeed;
	private TextView            progressTimeRemaining;
	private View                downloaderDashboard;
	
	/**
	 * Package-private so ApproveCellularClickListener can hide it directly after approval.
	 */
	View approveCellularView;

	/**
	 * Last state shown by setStatusText; it starts at 0 and lets repeated callbacks with the same
	 * state skip the string lookup.
	 */
	private int currentState;

	/**
	 * Proxy to the downloader service, used to pause, resume and change
	 * the download flags.
	 */
    IDownloaderService downloaderClient;
    
    /**
     * Used for binding the downloader service to this client
     */
	private IStub downloaderStub;

	/**
	 * The current UI state; paused or not.
	 */
	boolean paused;

    /**
     * Set the "paused" state and the buttons to match if switching to paused
     */
    void setPausedState(boolean newPausedState) {
        // The field, not a local copy, is what PauseResumeClickListener reads to choose between
        // continue and pause, so it must stay in step with the button.
        paused = newPausedState;
        // The label names the action still available: resume while paused, pause while running.
        int buttonString = paused ? StringIds.text_button_resume : StringIds.text_button_pause;
        pauseButton.setText(buttonString);
    }

    /**
     * The name of the OBB file to use or NULL if not applicable.
     */
    private String obbFileName;

	/**
	 * The button to pause or resume
	 */
	private Button pauseButton;
	
	/**
	 * The button to go to wifi settings if the download is blocked
	 */
	private Button wifiSettingsButton;
	
	/**
	 * Set the current text for the downloader status
	 */
	private void setStatusText(int id) {
	    // Only a change of state rewrites the text, so a stream of identical callbacks costs
	    // nothing.
	    if (currentState != id) {
	        currentState = id;
	        statusText.setText(Helpers.getDownloaderStringResourceIDFromState(id));
	    }
	}

	/**
	 * Go fetch all of the views that we need so we can update them as the 
	 * download progresses.
	 */
	private void initViews() {
	    // The stub must exist before onStart connects it; each call to initViews replaces it with
	    // a new one.
	    downloaderStub = DownloaderClientMarshaller.CreateStub(this,LucidOBBDownloaderService.class);
        // The layout must be set before the findViewById calls, which search it; an id missing
        // from the layout gives null, and the later setText or setOnClickListener call throws.
        setContentView(LayoutIds.main);
        
        progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
        statusText = (TextView) findViewById(ViewIds.statusText);
        progressAsFraction = (TextView) findViewById(ViewIds.progressAsFraction);
        progressAsPercentage = (TextView) findViewById(ViewIds.progressAsPercentage);
        progressAverageSpeed = (TextView) findViewById(ViewIds.progressAverageSpeed);
        progressTimeRemaining = (TextView) findViewById(ViewIds.progressTimeRemaining);
        downloaderDashboard = findViewById(ViewIds.downloaderDashboard);

        approveCellularView = findViewById(ViewIds.approveCellular);
        pauseButton = (Button) findViewById(ViewIds.pauseButton);
        wifiSettingsButton = (Button) findViewById(ViewIds.wifiSettingsButton);
        
        // Each listener gets this activity so it can reach downloaderClient, paused and
        // approveCellularView.
        pauseButton.setOnClickListener(new PauseResumeClickListener(this));
        wifiSettingsButton.setOnClickListener(new WifiSettingsClickListener(this));
        
        // Kept only as a local, since nothing touches this button again after its listener is
        // attached.
        Button resumeOnCell = (Button) findViewById(ViewIds.resumeOverCellular);
        resumeOnCell.setOnClickListener(new ApproveCellularClickListener(this));
	}

    /**
     * Called from onCreate and again whenever the window regains focus, so the flags are reapplied
     * after the user brings the system bars back.
     */
    private void hideSystemUi() {
        // API 19 and newer get sticky immersive full screen; older versions get the single flag
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = this.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            // Low profile mode
            View decorView = this.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

	/**
	 * Updates the status text, the dashboard, the cellular approval view,
	 * the progress bar and the pause/resume button for the new download state.
	 * 
	 * @param newState
	 */
	@Override
	public void onDownloadStateChanged(int newState) {
        // Defaults for most states: dashboard shown and cellular approval hidden; every case below
        // sets indeterminate and paused, or returns.
        boolean showDashboard = true;

        boolean indeterminate;
        // This local shadows the paused field; only setPausedState at the end copies it into the
        // field.
        boolean paused;
        boolean enableWifi = false;

        // The status text is updated first, even for the completed state, which returns before any
        // other view changes.
        setStatusText(newState);

        // Example: STATE_PAUSED_NEED_CELLULAR_PERMISSION gives showDashboard false and enableWifi
        // true, so the dashboard goes away, the approval view appears and the button reads resume.
        switch (newState)
        {
        case IDownloaderClient.STATE_IDLE:
            indeterminate = true; // use Indeterminate progress bar
            paused = false; // on button should be pause button
            break;
        case IDownloaderClient.STATE_FETCHING_URL:
        case IDownloaderClient.STATE_CONNECTING:
            indeterminate = true;
            paused = false;
           break;
        case IDownloaderClient.STATE_DOWNLOADING:
            indeterminate = false;
            paused = false;
            break;
        case IDownloaderClient.STATE_COMPLETED:
            // Returns without updating the views, since startNextActivity finishes this activity.
            startNextActivity();
            return;
        case IDownloaderClient.STATE_PAUSED_BY_REQUEST:
            indeterminate = false;
            paused = true;
            break;
        case IDownloaderClient.STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION:
        case IDownloaderClient.STATE_PAUSED_NEED_CELLULAR_PERMISSION:
            showDashboard = false;
            indeterminate = false;
            paused = true;
            // Show the approval view instead of the dashboard
            enableWifi = true;
            break;
        case IDownloaderClient.STATE_PAUSED_ROAMING:
        case IDownloaderClient.STATE_PAUSED_SDCARD_UNAVAILABLE:
            indeterminate = false;
            paused = true;
            break;
        case IDownloaderClient.STATE_FAILED_UNLICENSED:
        case IDownloaderClient.STATE_FAILED_FETCHING_URL:
        case IDownloaderClient.STATE_FAILED_CANCELED:
        case IDownloaderClient.STATE_FAILED:
            // Failures hide the dashboard and keep the approval view hidden, leaving only the
            // status text.
            showDashboard = false;
            indeterminate = false;
            paused = true;
            break;
        // Any state not listed falls back to an indeterminate bar with the button in its paused
        // form.
        default:
            indeterminate = true;
            paused = true;
            break;
        }
        int newDashboardVisibility = showDashboard ? View.VISIBLE : View.GONE;
        // Visibility is written only when it differs from the current value.
        if (downloaderDashboard.getVisibility() != newDashboardVisibility) {
            downloaderDashboard.setVisibility(newDashboardVisibility);
        }
        // Despite its name, enableWifi only controls the cellular approval view, and only the two
        // cellular permission states set it.
        int cur = enableWifi ? View.VISIBLE : View.GONE;
        if (approveCellularView.getVisibility() != cur) {
            approveCellularView.setVisibility(cur);
        }
        progressBar.setIndeterminate(indeterminate);
        setPausedState(paused);
    }
    
    @Override
    public void onServiceConnected(Messenger m) {
        // Until this callback runs, downloaderClient is null, and the pause and approve listeners
        // depend on it.
        downloaderClient = DownloaderServiceMarshaller.CreateProxy(m);
        // Registers this activity's stub messenger with the service so state and progress
        // callbacks come back here.
        downloaderClient.onClientUpdated(downloaderStub.getMessenger());
    }
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);

        Log.i(LOG_TAG, "Setting orientation to SCREEN_ORIENTATION_USER_LANDSCAPE");
 
        hideSystemUi();

        Intent launchIntent = getIntent();

        // May be null when the extra is absent; it is forwarded as the same OBBFilename extra to
        // the next activity and used by checkObbExists.
        obbFileName = launchIntent.getStringExtra("OBBFilename");
        Log.i(LOG_TAG, "OBBFilename: " + obbFileName);

        isMasterBuild = launchIntent.getBooleanExtra("IsMasterBuild", false);
        Log.i(LOG_TAG, isMasterBuild ? "isMasterBuild TRUE" : "isMasterBuild FALSE");

        // A missing SuccessIntent extra is replaced by the GW3Activity class name below.
        successIntentClass = launchIntent.getStringExtra("SuccessIntent");
        if (successIntentClass == null) {
            Log.e(LOG_TAG, "SuccessIntent was null, defaulting to com.bradaza.gw3.dimensions.GW3Activity");
            successIntentClass = "com.bradaza.gw3.dimensions.GW3Activity";
        } else {
            Log.i(LOG_TAG, String.format("SuccessIntent okay - set to %s", successIntentClass));
        }
        
        // The views must exist before the check below, since startNextActivity or the later
        // download callbacks rely on them.
        initViews();

        // A present file, or any non-master build, skips the download setup and moves on to the
        // next activity at once.
        if (!checkObbExists()) {
            try {
                // The relaunch intent targets this same class with the original action and
                // categories so the library can reopen this screen; NEW_TASK allows a start from
                // outside an activity, and CLEAR_TOP removes activities above an existing
                // instance.
                Intent launchDownloader = new Intent(this, getClass());
                launchDownloader.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launchDownloader.setAction(launchIntent.getAction());
                
                Set<String> categories = launchIntent.getCategories();
                // getCategories returns null when the launch intent has none, so the copy loop is
                // guarded.
                if(categories != null)
                {
	                for (String category : categories) {
	                    launchDownloader.addCategory(category);
	                }
                }

                // With request code 0 and FLAG_UPDATE_CURRENT, a later call updates the extras of
                // the matching pending intent instead of making a second one.
                PendingIntent pendingIntent = PendingIntent.getActivity(this,
                        0, launchDownloader, PendingIntent.FLAG_UPDATE_CURRENT);

                int startResult = DownloaderClientMarshaller.startDownloadServiceIfRequired(this, pendingIntent, LucidOBBDownloaderService.class);

                // Any result other than NO_DOWNLOAD_REQUIRED means the library started a download,
                // so the views are built again to show the dashboard.
                if (startResult != DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) {
                    // Display the dashboard to the user
                    initViews();
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The failure is only logged, and the activity stays on this screen with nothing
                // started.
                Log.e(LOG_TAG, "Cannot find own package! MAYDAY!");
                e.printStackTrace();
            }
        } else {
            startNextActivity();
        }

    }
    
    /**
     * Returns true for every non-master build without touching storage; for a master build the
     * library file check, called with the arguments as given, decides.
     */
    boolean checkObbExists() {
        boolean exists = true;
        Log.i(LOG_TAG, "Looking for OBB: " + obbFileName);

        if (isMasterBuild && !Helpers.doesFileExist(this, obbFileName, 77335812, false)) {
            exists = false;
            Log.i(LOG_TAG, "OBB " + obbFileName + " does NOT exist!");
        }
        
        return exists;
    }
    
    /** Called when just starting next Activity */
    void startNextActivity() {
        // The placeholder text is only for the log line; the launch below uses successIntentClass
        // directly.
        String nextClassName = successIntentClass != null ? successIntentClass : "NULL!";
        Log.i(LOG_TAG, String.format("onExpansionFilesDelivered nextClassName is %s", nextClassName));
        // The class is resolved inside this app's own package through this activity as the
        // context.
        Intent launchIntent = new Intent().setClassName(this, successIntentClass);
        launchIntent.putExtra("OBBFilename", obbFileName);
        startActivity(launchIntent);
        // Finishing removes this screen, so going back from the next activity does not return
        // here.
        finish();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart()
    {
        // Connects the stub so service callbacks arrive while the screen is visible; the null
        // check covers a stub not yet created.
        if (null != downloaderStub) {
            downloaderStub.connect(this);
        }
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        if (null != downloaderStub) {
            // Disconnects while hidden; onStart connects again when the screen returns.
            downloaderStub.disconnect(this);
        }
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus reapplies the hidden system UI flags.
        if (hasFocus) {
            hideSystemUi();
        }
    }

    @Override
    public void onDownloadProgress(DownloadProgressInfo progress)
    {
        progressAverageSpeed.setText(getString(
                StringIds.kilobytes_per_second,
                Helpers.getSpeedString(progress.mCurrentSpeed)));
        progressTimeRemaining.setText(getString(StringIds.time_remaining, Helpers.getTimeRemaining(progress.mTimeRemaining)));
        // Byte counts are longs, so both are shifted right by 8 (divided by 256) to keep them in
        // int range; a total of 1,000,000 bytes gives a max of 3906.
        progressBar.setMax((int) (progress.mOverallTotal >> 8));
        progressBar.setProgress((int) (progress.mOverallProgress >> 8));
        // Integer percentage, truncated: 250,000 of 1,000,000 bytes gives 25,000,000 / 1,000,000 =
        // 25%.
        progressAsPercentage.setText(Long.toString(progress.mOverallProgress * 100 / progress.mOverallTotal)
                + "%");
        progressAsFraction.setText(Helpers.getDownloadProgressString(progress.mOverallProgress, progress.mOverallTotal));
    }}
