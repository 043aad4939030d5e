/*
 * Opens the system Wi-Fi settings screen when the wifi settings button in the downloader activity
 * is clicked.
 */
package com.bradaza.gw3.lucidobb;

import android.content.Intent;
import android.view.View;

class WifiSettingsClickListener implements View.OnClickListener {
    final LucidOBBDownloaderActivity activity;
    WifiSettingsClickListener(LucidOBBDownloaderActivity activity)
    {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
    }
}
