/*
 * UI-thread task that hides WebPageFragment's progress view when FragmentWebViewClient reports a
 * page finished.
 */
package com.example.txweblibrary.view;

import android.view.View;

class HideProgressRunnable implements Runnable {

	final FragmentWebViewClient client;
	
	HideProgressRunnable(FragmentWebViewClient webViewClient) {
		client = webViewClient;
	}

	@Override
	public void run() {
	   client.fragment.progressView.setVisibility(View.GONE);
	}
}
