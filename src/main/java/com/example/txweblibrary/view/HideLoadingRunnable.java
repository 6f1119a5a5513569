/*
 * UI-thread task that hides SimpleWebViewActivity's progress view when ActivityWebViewClient
 * reports a page finished.
 */
package com.example.txweblibrary.view;

import android.view.View;

class HideLoadingRunnable implements Runnable {

	final ActivityWebViewClient client;

	HideLoadingRunnable(ActivityWebViewClient activityWebViewClient) {
		client = activityWebViewClient;
	}

	@Override
	public void run() {
	   client.activity.progressView.setVisibility(View.GONE);
	}
}
