/*
 * Negative-button handler for the download prompt. It holds the ActivityDownloadListener that
 * built the dialog.
 */
package com.example.txweblibrary.view;

import android.content.DialogInterface;

class ActivityDownloadNegativeListener implements DialogInterface.OnClickListener  {
   
   final ActivityDownloadListener listener;

     ActivityDownloadNegativeListener(ActivityDownloadListener downloadListener) {
          listener = downloadListener;
      }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
