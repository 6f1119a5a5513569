/*
 * Positive-button handler of the download dialog; it starts BrowserDownloadService with the file
 * type and URL captured when the dialog was built.
 */
package com.example.txweblibrary.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.browser.txweblibrary.BrowserDownloadService;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final String fileType;
    final DownloadStartListener owner;
    final String downloadUrl;

    DownloadConfirmListener(DownloadStartListener downloadStartListener, String fileType, String downloadUrl) {
        this.owner = downloadStartListener;
        this.fileType = fileType;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The service gets file_type and down_url extras; for .apk URLs, fileType has already been
        // set to the package-archive type by DownloadStartListener.
        Intent intent = new Intent(owner.layout.context, BrowserDownloadService.class);
        intent.putExtra("file_type", fileType);
        intent.putExtra("down_url", downloadUrl);
        owner.layout.getContext().startService(intent);
    }
}
