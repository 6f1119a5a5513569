/*
 * When a download-complete broadcast carries the service's downloadId, opens the finished file in
 * a viewer activity, stops the service and clears its downloading flag. The id, URL and MIME type
 * are all read from the service.
 */
package com.example.browser.txweblibrary;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final BrowserDownloadService service;

    DownloadCompleteReceiver(BrowserDownloadService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every finished download is announced; only this service's own one is opened.
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != service.downloadId) return;
        Intent i = new Intent(Intent.ACTION_VIEW);
        // A service context has no task of its own, so the viewer activity needs a new one.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/"
                        + Environment.DIRECTORY_DOWNLOADS + "/" + service.downloadUrl.hashCode())
        ), service.fileType);
        service.startActivity(i);
        service.stopSelf();
        service.downloading = false;
    }
}
