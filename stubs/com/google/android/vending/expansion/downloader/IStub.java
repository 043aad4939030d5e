/*
 * Stand-in for the APK expansion downloader library's client stub (not served): binds the screen
 * to the download service and receives its messages.
 */
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Messenger;

public interface IStub
{
    Messenger getMessenger();

    void connect(Context c);

    void disconnect(Context c);
}
