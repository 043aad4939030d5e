/*
 * Handles the resume-over-cellular button: it sets the download flags on the service proxy, asks
 * it to continue, and hides the approval view at once instead of waiting for the next state
 * callback.
 */
package com.bradaza.gw3.lucidobb;

import android.view.View;

import com.google.android.vending.expansion.downloader.IDownloaderService;

class ApproveCellularClickListener implements View.OnClickListener
{
	final LucidOBBDownloaderActivity activity;
    ApproveCellularClickListener(LucidOBBDownloaderActivity activity)
    {
    	this.activity = activity;
    }
	
	public void onClick(View v)
	{
        activity.downloaderClient.setDownloadFlags(IDownloaderService.FLAGS_DOWNLOAD_OVER_CELLULAR);
        activity.downloaderClient.requestContinueDownload();
        activity.approveCellularView.setVisibility(View.GONE);
	}
	
}
