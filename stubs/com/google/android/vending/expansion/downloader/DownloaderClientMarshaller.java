/*
 * Stand-in for the APK expansion downloader library's client marshaller (not served). It starts
 * the download service unless the service recorded a completed download, and
 * makes the client stub that binds to the service and turns its messages into IDownloaderClient
 * calls on the main thread.
 */
package com.google.android.vending.expansion.downloader;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

/**
 * Starts the download service, or returns 0 when the service last saved STATE_COMPLETED in its
 * "downloader" preferences. It also builds the stub that binds to the service and runs its state
 * and progress messages on the main thread.
 */
public class DownloaderClientMarshaller
{
    public static final int NO_DOWNLOAD_REQUIRED = 0;
    public static final int LVL_CHECK_REQUIRED = 1;

    public static final int MSG_ONDOWNLOADSTATE_CHANGED = 10;
    public static final int MSG_ONDOWNLOADPROGRESS = 11;
    public static final String EXTRA_PENDING_INTENT = "EPI";
    public static final String PREFERENCES = "downloader";

    public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient, Class<?> serviceClass)
            throws PackageManager.NameNotFoundException
    {
        SharedPreferences status = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // The library checks its own download records instead of this preference, and it can also
        // return a third result saying that a download is required.
        if (status.getInt("state", 0) == IDownloaderClient.STATE_COMPLETED)
        {
            return NO_DOWNLOAD_REQUIRED;
        }
        context.startService(new Intent(context, serviceClass).putExtra(EXTRA_PENDING_INTENT, notificationClient));
        return LVL_CHECK_REQUIRED;
    }

    public static int startDownloadServiceIfRequired(Context context, Intent notificationClient, Class<?> serviceClass)
            throws PackageManager.NameNotFoundException
    {
        PendingIntent pendingIntent = notificationClient.getParcelableExtra(EXTRA_PENDING_INTENT);
        return startDownloadServiceIfRequired(context, pendingIntent, serviceClass);
    }

    public static IStub CreateStub(final IDownloaderClient client, final Class<?> serviceClass)
    {
        final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                if (msg.what == MSG_ONDOWNLOADSTATE_CHANGED)
                {
                    client.onDownloadStateChanged(msg.arg1);
                }
                else if (msg.what == MSG_ONDOWNLOADPROGRESS)
                {
                    client.onDownloadProgress((DownloadProgressInfo) msg.obj);
                }
            }
        });
        final ServiceConnection connection = new ServiceConnection()
        {
            public void onServiceConnected(ComponentName name, IBinder service)
            {
                // without BIND_AUTO_CREATE a service that was never started gives no binder
                if (service != null)
                {
                    client.onServiceConnected(new Messenger(service));
                }
            }

            public void onServiceDisconnected(ComponentName name)
            {
            }
        };
        return new IStub()
        {
            public Messenger getMessenger()
            {
                return messenger;
            }

            public void connect(Context c)
            {
                c.bindService(new Intent(c, serviceClass), connection, Context.BIND_DEBUG_UNBIND);
            }

            public void disconnect(Context c)
            {
                // Unlike the library, this stub unbinds without checking that connect() bound it,
                // so Android throws if it was never bound.
                c.unbindService(connection);
            }
        };
    }
}
