/*
 * Runs one download per service instance. onStartCommand takes the URL and MIME type from the
 * intent, registers a completion receiver and hands the request to the system DownloadManager. On
 * devices before Gingerbread it opens the URL in another app instead. While the downloading flag
 * is set, later start commands return without starting anything.
 */
package com.example.browser.txweblibrary;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.widget.Toast;

import com.baoruan.launcher3d.util.Logger;

public class BrowserDownloadService extends Service {

    DownloadManager downloadManager;
    long downloadId;
    /**
     * Receiver for ACTION_DOWNLOAD_COMPLETE, built with this service so it can reach the service's
     * fields.
     */
    BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);
    String downloadUrl;
    String fileType;
    boolean downloading;

    private void startDownload() {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setMimeType(fileType);
        // The file goes into the public Downloads folder, named after the URL's hashCode with no
        // extension.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "" + downloadUrl.hashCode());
        // enqueue returns the id that the DownloadManager uses for this download.
        downloadId = downloadManager.enqueue(request);
        Logger.log("start download ziti");
        downloading = true;
        Toast.makeText(BrowserDownloadService.this, "正在下载...", Toast.LENGTH_LONG).show();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same SDK check as onStartCommand, where the receiver is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            unregisterReceiver(downloadReceiver);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A sticky restart after the process was killed brings no intent, and so no URL.
        if (downloading || intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        downloadUrl = intent.getStringExtra("down_url");
        fileType = intent.getStringExtra("file_type");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Registering before enqueueing means a completion broadcast cannot arrive before the
            // receiver is listening.
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            startDownload();
        } else {
            // No DownloadManager before Gingerbread: let another app open the URL
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(downloadUrl));
            // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
