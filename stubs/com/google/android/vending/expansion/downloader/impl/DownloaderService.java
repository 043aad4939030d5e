/*
 * Stand-in for the APK expansion downloader library's download service (not served). On each
 * start it schedules the app's alarm receiver to restart it, then asks the licence server for the
 * expansion files; that check always refuses here, so the download ends in
 * STATE_FAILED_UNLICENSED. It records its state for DownloaderClientMarshaller and sends each state
 * to the bound screen; pause, continue (which checks again) and the download flags arrive as
 * messages.
 */
package com.google.android.vending.expansion.downloader.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.IDownloaderClient;

public abstract class DownloaderService extends Service
{
    private static final String TAG = "LVLDL";
    private static final long WATCHDOG_DELAY = 60 * 1000;

    private int state = IDownloaderClient.STATE_IDLE;
    private int flags = 0;
    private Messenger client = null;
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
            case DownloaderServiceMarshaller.MSG_REQUEST_PAUSE_DOWNLOAD:
                setState(IDownloaderClient.STATE_PAUSED_BY_REQUEST);
                break;
            case DownloaderServiceMarshaller.MSG_REQUEST_CONTINUE_DOWNLOAD:
                checkLicenceAndDownload();
                break;
            case DownloaderServiceMarshaller.MSG_SET_DOWNLOAD_FLAGS:
                flags = msg.arg1;
                Log.i(TAG, "download flags " + flags);
                break;
            case DownloaderServiceMarshaller.MSG_REQUEST_CLIENT_UPDATE:
                client = msg.replyTo;
                sendState();
                break;
            }
        }
    });

    public abstract String getPublicKey();

    public abstract byte[] getSALT();

    public abstract String getAlarmReceiverClassName();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Intent alarm = new Intent().setClassName(this, getAlarmReceiverClassName());
        if (intent != null)
        {
            alarm.putExtra(DownloaderClientMarshaller.EXTRA_PENDING_INTENT,
                    (PendingIntent) intent.getParcelableExtra(DownloaderClientMarshaller.EXTRA_PENDING_INTENT));
        }
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + WATCHDOG_DELAY,
                PendingIntent.getBroadcast(this, 0, alarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        checkLicenceAndDownload();
        return START_NOT_STICKY;
    }

    private void checkLicenceAndDownload()
    {
        setState(IDownloaderClient.STATE_CONNECTING);
        // The licence server stand-in refuses every app, whatever its key and salt.
        Log.w(TAG, "licence check refused: not licensed");
        setState(IDownloaderClient.STATE_FAILED_UNLICENSED);
    }

    private void setState(int newState)
    {
        state = newState;
        getSharedPreferences(DownloaderClientMarshaller.PREFERENCES, MODE_PRIVATE).edit().putInt("state", state).apply();
        sendState();
    }

    private void sendState()
    {
        if (client != null)
        {
            try
            {
                client.send(Message.obtain(null, DownloaderClientMarshaller.MSG_ONDOWNLOADSTATE_CHANGED, state, 0));
            }
            catch (RemoteException e)
            {
                client = null;
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return messenger.getBinder();
    }
}
