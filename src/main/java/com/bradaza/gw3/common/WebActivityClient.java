/*
 * Keeps navigation inside WebActivity's WebView and toggles the activity's shared progress dialog:
 * it is shown when a link is followed and hidden when a page finishes.
 */
package com.bradaza.gw3.common;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebActivityClient extends WebViewClient{
	final WebActivity activity;
	@Override
    public void onPageFinished(WebView view, String url) {
       super.onPageFinished(view, url);
       Log.i(WebActivity.TAG, "WEBDBG - onPageFinished");
       // hide keeps the dialog object, so shouldOverrideUrlLoading can show the same one again.
       if (WebActivity.progressDialog.isShowing()) {
    	   WebActivity.progressDialog.hide();
       }
    }

	@Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.i(WebActivity.TAG, "WEBDBG - onPageStarted");
	}
	
	public WebActivityClient(WebActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
		// Loading the link here and returning true stops the system from handing the address to
		// another app.
		view.loadUrl(url);	
		if (!WebActivity.progressDialog.isShowing()) {
			WebActivity.progressDialog.show();
		}
        return true;
    }
}
