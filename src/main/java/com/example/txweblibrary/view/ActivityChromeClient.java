/*
 * Receives page callbacks from the SDK WebView shown by SimpleWebViewActivity. It keeps a
 * reference to that activity so the overridden file chooser, progress and title callbacks can
 * reach its state.
 */
package com.example.txweblibrary.view;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

 class ActivityChromeClient extends WebChromeClient {

     /**
      * Set once in the constructor. The callbacks below use it to reach the hosting activity.
      */
     final SimpleWebViewActivity activity;
     ActivityChromeClient(SimpleWebViewActivity activity) {
        this.activity = activity;
     }

	@Override
	public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {

	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
	}
}
