/*
 * Receives the cancel event of the download dialog built by DownloadStartListener; onCancel does
 * nothing, so backing out starts no download.
 */
package com.example.txweblibrary.view;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
    final DownloadStartListener owner;

    DownloadCancelListener(DownloadStartListener downloadStartListener) {
        this.owner = downloadStartListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
