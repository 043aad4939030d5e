/*
 * Stand-in for the APK expansion downloader library's service marshaller (not served): the proxy
 * that turns the screen's requests into messages to the download service.
 */
package com.google.android.vending.expansion.downloader;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

/**
 * Builds a proxy that sends each request to the service's Messenger as a Message.
 */
public class DownloaderServiceMarshaller
{
    public static final int MSG_REQUEST_PAUSE_DOWNLOAD = 1;
    public static final int MSG_REQUEST_CONTINUE_DOWNLOAD = 2;
    public static final int MSG_SET_DOWNLOAD_FLAGS = 3;
    public static final int MSG_REQUEST_CLIENT_UPDATE = 4;

    public static IDownloaderService CreateProxy(final Messenger msg)
    {
        return new IDownloaderService()
        {
            private void send(int what, int arg1, Messenger replyTo)
            {
                // Puts the flags in arg1 and the client in replyTo; the library passes both in a
                // Bundle.
                Message message = Message.obtain(null, what, arg1, 0);
                message.replyTo = replyTo;
                try
                {
                    msg.send(message);
                }
                catch (RemoteException e)
                {
                    Log.e("LVLDL", "download service gone", e);
                }
            }

            public void requestPauseDownload()
            {
                send(MSG_REQUEST_PAUSE_DOWNLOAD, 0, null);
            }

            public void requestContinueDownload()
            {
                send(MSG_REQUEST_CONTINUE_DOWNLOAD, 0, null);
            }

            public void setDownloadFlags(int flags)
            {
                send(MSG_SET_DOWNLOAD_FLAGS, flags, null);
            }

            public void onClientUpdated(Messenger clientMessenger)
            {
                send(MSG_REQUEST_CLIENT_UPDATE, 0, clientMessenger);
            }
        };
    }
}
