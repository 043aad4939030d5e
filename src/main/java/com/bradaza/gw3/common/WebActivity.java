/*
 * Shows one web page full screen. onCreate builds a WebView with JavaScript on, sends its
 * navigation through WebActivityClient and loads the address from the launching intent's "URL"
 * extra. A static progress dialog is created here and shown at once, and is shared with the
 * client. The client hides it when a page finishes and shows it again on each new navigation.
 */
package com.bradaza.gw3.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;

public class WebActivity extends Activity{

	static String TAG = "CommonAPI";
	static ProgressDialog 	progressDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "WEBDBG - onCreate");
		super.onCreate(savedInstanceState);
		
		// The progress window feature has to be requested before setContentView, which is why it
		// comes first.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setProgressBarVisibility(true);
		
		WebView webView = new WebView(this);
		
		/*set our custom webview client. This will ensure that all urls are loaded in our webview and not a single one opened in a browser instance. */
		webView.setWebViewClient(new WebActivityClient(this));
		
		setContentView(webView);
		webView.getSettings().setJavaScriptEnabled(true);
		
		Intent intent = getIntent();
		String url = intent.getStringExtra("URL");
		Log.i(TAG, String.format("WEBDBG - %s", url));
		webView.loadUrl(url);
		
		// transparent indeterminate dialog shown while pages load
		progressDialog = new ProgressDialog(this, ProgressDialog.THEME_TRADITIONAL);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(null);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();
	}

	@Override
	protected void onDestroy() {
		// The client only hides the dialog, so it is dismissed here to release its window.
		progressDialog.dismiss();
		super.onDestroy();
	}

}
