/*
 * UI-thread task that shows SimpleWebViewActivity's progress view when ActivityWebViewClient
 * reports a page start.
 */
package com.example.txweblibrary.view;

import android.view.View;

class ShowLoadingRunnable implements Runnable {

	final ActivityWebViewClient client;

	ShowLoadingRunnable(ActivityWebViewClient activityWebViewClient) {
		client = activityWebViewClient;
	}

	@Override
	public void run() {
	   client.activity.progressView.setVisibility(View.VISIBLE);
	}
}
