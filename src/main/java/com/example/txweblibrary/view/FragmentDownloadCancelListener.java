/*
 * Cancel handler for the download prompt that FragmentDownloadListener builds. It holds that
 * listener so it can reach the fragment.
 */
package com.example.txweblibrary.view;

import android.content.DialogInterface;

class FragmentDownloadCancelListener implements DialogInterface.OnCancelListener {
	final FragmentDownloadListener listener;

	FragmentDownloadCancelListener(FragmentDownloadListener fragmentDownloadListener) {
       listener = fragmentDownloadListener;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		
	}
 }
