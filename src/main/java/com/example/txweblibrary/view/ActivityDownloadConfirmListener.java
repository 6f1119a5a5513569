/*
 * Positive-button handler for the download prompt. When the user confirms, it starts
 * BrowserDownloadService with the file type and URL that ActivityDownloadListener captured when it
 * built the dialog.
 */
package com.example.txweblibrary.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.browser.txweblibrary.BrowserDownloadService;

class ActivityDownloadConfirmListener implements DialogInterface.OnClickListener {

	final ActivityDownloadListener outer; 
	final String fileType;
	final String downloadUrl;

	 ActivityDownloadConfirmListener(ActivityDownloadListener downloadListener, String type, String url) {
               outer = downloadListener;
               fileType = type;
               downloadUrl = url;
          }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The service is started through the activity's context field, so that field must be set
		// before the prompt can be confirmed.
		Intent intent = new Intent(outer.activity.context, BrowserDownloadService.class);
		// FragmentDownloadConfirmListener sends the same extras under the same keys, file_type and
		// down_url, to the same service.
		intent.putExtra("file_type", fileType);
		intent.putExtra("down_url", downloadUrl);
		outer.activity.context.startService(intent);
	}
}
