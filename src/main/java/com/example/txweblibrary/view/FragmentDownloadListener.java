/*
 * Handles downloads started in WebPageFragment's WebView. It logs the request, forces the package
 * mime type for .apk URLs and asks the user with a dialog. The dialog's three listeners each keep
 * this instance so they can reach the fragment.
 */
package com.example.txweblibrary.view;

import android.app.AlertDialog;

import com.baoruan.launcher3d.util.Logger;
import com.example.zzb.txwyujieraey.R;
import com.tencent.smtt.sdk.DownloadListener;

class FragmentDownloadListener implements DownloadListener {
	final WebPageFragment fragment;

	FragmentDownloadListener(WebPageFragment webPageFragment) {
		fragment = webPageFragment;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		Logger.log(" download from viewpage --- > " + url + " " + userAgent + " " + contentDisposition + " " + mimetype + " " + contentLength);

		String mimeType = mimetype;
		// The check is a case-sensitive suffix test on the full URL. ".../a.apk" matches, while
		// ".../a.apk?v=2" or ".APK" keep the server's type.
		if (url.endsWith(".apk")) {
			mimeType = "application/vnd.android.package-archive";
		}

		// Nothing downloads until the user taps the positive button.
		new AlertDialog.Builder(fragment.context).setTitle(R.string.dialog_title_wether_download_file)
				.setPositiveButton(R.string.confirm, new FragmentDownloadConfirmListener(this, mimeType, url))
				.setNegativeButton(R.string.cancel, new FragmentDownloadNegativeListener(this))
				.setOnCancelListener(new FragmentDownloadCancelListener(this))
				.show();
	}
}
