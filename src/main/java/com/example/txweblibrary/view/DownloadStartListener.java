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
    public void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        Logger.log(" download from viewpage --- > " + str + " " + str2 + " " + str3 + " " + str4 + " " + j);
        String downloadUrl = str;
        // apk links always get the package-archive mime type
        String str5 = downloadUrl.endsWith(".apk") ? "application/vnd.android.package-archive" : str4;

        new AlertDialog.Builder(layout.context).setTitle(R.string.dialog_title_wether_download_file).setPositiveButton(R.string.confirm, new DownloadConfirmListener(this, str5, downloadUrl)).setNegativeButton(R.string.cancel, new DownloadDeclineListener(this)).setOnCancelListener(new DownloadCancelListener(this)).show();
    }
}
