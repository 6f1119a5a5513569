/*
 * Negative-button handler for the fragment's download prompt. It holds the
 * FragmentDownloadListener that built the dialog.
 */
package com.example.txweblibrary.view;

import android.content.DialogInterface;

class FragmentDownloadNegativeListener implements DialogInterface.OnClickListener  {

	final FragmentDownloadListener listener;

     FragmentDownloadNegativeListener(FragmentDownloadListener fragmentDownloadListener) {
          listener = fragmentDownloadListener;
      }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
