/*
 * Steers SimpleWebViewActivity's WebView. It shows the progress view when a page starts and hides
 * it when the page finishes, always on the UI thread. Web URLs are loaded in place, and any other
 * scheme is handed to an external app.
 */
package com.example.txweblibrary.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class ActivityWebViewClient extends WebViewClient {
	final SimpleWebViewActivity activity;
	
     ActivityWebViewClient(SimpleWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// runOnUiThread is needed because progressView is a view. If the callback is already on
		// the UI thread, the runnable runs at once.
		activity.runOnUiThread(
				new HideLoadingRunnable(this));
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.runOnUiThread(
				new ShowLoadingRunnable(this));
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Anything starting with http, including https, returns false, so the WebView loads it
		// itself. Every other scheme returns true, so the WebView never tries to load it.
		if (url.startsWith("http")) {
			return false;
		} else {
			try {    
	                Intent intent = new Intent(Intent.ACTION_VIEW);    
	                Uri uri = Uri.parse(url);   
	                intent.setData(uri);   
	                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
	                activity.context.startActivity(intent); 

	            } catch (Exception e) {
				// This runs if the plain ACTION_VIEW launch throws, for example when no app
				// handles the scheme. The URL is then parsed as an intent URI, and its component
				// and selector are cleared so that only browsable activities can match. A second
				// failure is silently dropped.
				try {    
	                Intent intent = Intent.parseUri(url, 0);
	                intent.addCategory(Intent.CATEGORY_BROWSABLE);
	                intent.setComponent(null);
	                intent.setSelector(null);
	                activity.context.startActivity(intent);  
						}catch (Exception ee) { }
	            } 
			return true;
		}
	}

}
