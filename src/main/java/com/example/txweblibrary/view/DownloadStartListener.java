/*
 * Turns every download request from the web view into a confirmation dialog. It passes the URL and
 * resolved file type to DownloadConfirmListener, and only that listener starts the download.
 */
package com.example.txweblibrary.view;

import android.app.AlertDialog;

import com.baoruan.launcher3d.util.Logger;
import com.example.zzb.txwyujieraey.R;
import com.tencent.smtt.sdk.DownloadListener;

class DownloadStartListener implements DownloadListener {
    final HomePageLayout layout;

    DownloadStartListener(HomePageLayout homePageLayout) {
        this.layout = homePageLayout;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Logger.log(" download from viewpage --- > " + url + " " + userAgent + " " + contentDisposition + " " + mimetype + " " + contentLength);
        // apk links always get the package-archive mime type
        String fileType = url.endsWith(".apk") ? "application/vnd.android.package-archive" : mimetype;

        // The dialog is built on layout.context, and each of the three listeners keeps a reference
        // back to this object. Example: a URL ending in .apk with mimetype
        // application/octet-stream gets fileType application/vnd.android.package-archive.
        new AlertDialog.Builder(layout.context).setTitle(R.string.dialog_title_wether_download_file).setPositiveButton(R.string.confirm, new DownloadConfirmListener(this, fileType, url)).setNegativeButton(R.string.cancel, new DownloadDeclineListener(this)).setOnCancelListener(new DownloadCancelListener(this)).show();
    }
}
