/*
 * Stand-in for the APK expansion downloader library's helpers (not served): the expansion file
 * check in the app's folder under <external storage>/Android/obb/, the state texts, and the
 * speed, time and progress texts of the dashboard.
 */
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Gives the expansion-file check under Android/obb/<package>, the resource text for each state,
 * and the speed, time and size texts.
 */
public class Helpers
{
    public static boolean doesFileExist(Context c, String fileName, long fileSize, boolean deleteFileOnMismatch)
    {
        File file = new File(Environment.getExternalStorageDirectory() + "/Android/obb/" + c.getPackageName(), fileName);
        if (file.exists())
        {
            if (file.length() == fileSize)
            {
                return true;
            }
            if (deleteFileOnMismatch)
            {
                file.delete();
            }
        }
        return false;
    }

    public static int getDownloaderStringResourceIDFromState(int state)
    {
        switch (state)
        {
        case IDownloaderClient.STATE_IDLE: return R.string.state_idle;
        case IDownloaderClient.STATE_FETCHING_URL: return R.string.state_fetching_url;
        case IDownloaderClient.STATE_CONNECTING: return R.string.state_connecting;
        case IDownloaderClient.STATE_DOWNLOADING: return R.string.state_downloading;
        case IDownloaderClient.STATE_COMPLETED: return R.string.state_completed;
        case IDownloaderClient.STATE_PAUSED_BY_REQUEST: return R.string.state_paused_by_request;
        case IDownloaderClient.STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION: return R.string.state_paused_wifi_disabled_need_cellular_permission;
        case IDownloaderClient.STATE_PAUSED_NEED_CELLULAR_PERMISSION: return R.string.state_paused_need_cellular_permission;
        case IDownloaderClient.STATE_PAUSED_ROAMING: return R.string.state_paused_roaming;
        case IDownloaderClient.STATE_PAUSED_SDCARD_UNAVAILABLE: return R.string.state_paused_sdcard_unavailable;
        case IDownloaderClient.STATE_FAILED_UNLICENSED: return R.string.state_failed_unlicensed;
        case IDownloaderClient.STATE_FAILED_FETCHING_URL: return R.string.state_failed_fetching_url;
        case IDownloaderClient.STATE_FAILED_CANCELED: return R.string.state_failed_cancelled;
        case IDownloaderClient.STATE_FAILED: return R.string.state_failed;
        default: return R.string.state_unknown;
        }
    }

    /** bytesPerMillisecond as kilobytes per second. */
    public static String getSpeedString(float bytesPerMillisecond)
    {
        return String.format(Locale.US, "%.2f", bytesPerMillisecond * 1000 / 1024);
    }

    /** Milliseconds as hours and minutes, or minutes and seconds under an hour. */
    public static String getTimeRemaining(long durationInMilliseconds)
    {
        long seconds = durationInMilliseconds / 1000;
        return seconds >= 3600
                ? String.format(Locale.US, "%d:%02d", seconds / 3600, seconds / 60 % 60)
                : String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static String getDownloadProgressString(long overallProgress, long overallTotal)
    {
        return String.format(Locale.US, "%.2fMB / %.2fMB", overallProgress / (1024.0f * 1024), overallTotal / (1024.0f * 1024));
    }
}
