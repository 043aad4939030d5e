/*
 * Toggles the download: reads the activity's paused field, sends continue or pause through the
 * service proxy, then flips the field and button label. It needs onServiceConnected to have set
 * downloaderClient first.
 */
package com.bradaza.gw3.lucidobb;

import android.view.View;

class PauseResumeClickListener implements View.OnClickListener
{
    final LucidOBBDownloaderActivity activity;
    PauseResumeClickListener(LucidOBBDownloaderActivity activity)
    {
        this.activity = activity;

    }

    public void onClick(View v) {
        if (activity.paused) {
            activity.downloaderClient.requestContinueDownload();
        } else {
            activity.downloaderClient.requestPauseDownload();
        }
        activity.setPausedState(!activity.paused);
    }
}
