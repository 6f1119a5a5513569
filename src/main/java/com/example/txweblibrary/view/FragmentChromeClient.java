/*
 * Receives page callbacks from WebPageFragment's WebView. It keeps the fragment so the overridden
 * file chooser, progress and title callbacks can reach its state.
 */
package com.example.txweblibrary.view;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

 class FragmentChromeClient extends WebChromeClient {
     /**
      * Set once in the constructor. It is the fragment whose WebView this client is attached to.
      */
     final WebPageFragment fragment;
 
     FragmentChromeClient(WebPageFragment webPageFragment) {
        fragment = webPageFragment;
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
