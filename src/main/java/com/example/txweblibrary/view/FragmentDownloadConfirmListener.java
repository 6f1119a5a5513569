/*
 * Positive-button handler for the fragment's download prompt. On confirm, it starts
 * BrowserDownloadService with the file type and URL captured when FragmentDownloadListener built
 * the dialog.
 */
package com.example.txweblibrary.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.browser.txweblibrary.BrowserDownloadService;

/**
 * 成功监听者
 */
class FragmentDownloadConfirmListener implements DialogInterface.OnClickListener {
	
	final FragmentDownloadListener outer;
	final String fileType;
	final String downloadUrl;

    FragmentDownloadConfirmListener(FragmentDownloadListener fragmentDownloadListener, String type, final String url) {
           outer = fragmentDownloadListener;
           fileType = type;
           downloadUrl = url;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The service is started through the fragment's context field, which initViews sets, so
		// the views must be initialised first.
		Intent intent = new Intent(outer.fragment.context, BrowserDownloadService.class);
		// These are the same extra keys ActivityDownloadConfirmListener uses for the same service.
		intent.putExtra("file_type", fileType);
		intent.putExtra("down_url", downloadUrl);
		outer.fragment.context.startService(intent);
	}
}
