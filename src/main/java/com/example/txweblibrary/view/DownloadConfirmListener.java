package com.example.txweblibrary.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.browser.txweblibrary.BrowserDownloadService;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final String downloadUrl;
    final DownloadStartListener owner;
    final String fileType;

    DownloadConfirmListener(DownloadStartListener downloadStartListener, String downloadUrl, String downloadUrl2) {
        this.owner = downloadStartListener;
        this.downloadUrl = downloadUrl;
        this.fileType = downloadUrl2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(owner.layout.context, BrowserDownloadService.class);
        intent.putExtra("file_type", downloadUrl);
        intent.putExtra("down_url", fileType);
        owner.layout.getContext().startService(intent);
    }
}
