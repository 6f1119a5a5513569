/*
 * Cancel handler for the download prompt that ActivityDownloadListener builds. It holds that
 * listener so it can reach the same activity as the other buttons.
 */
package com.example.txweblibrary.view;

import android.content.DialogInterface;

class ActivityDownloadCancelListener implements DialogInterface.OnCancelListener {

	final ActivityDownloadListener listener;

      ActivityDownloadCancelListener(ActivityDownloadListener downloadListener) {
         listener = downloadListener;
      }

	@Override
	public void onCancel(DialogInterface dialog) {
		
	}
 }
