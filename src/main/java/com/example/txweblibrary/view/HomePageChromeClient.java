/*
 * Handles page events from the web view on behalf of HomePageLayout. Load progress drives the
 * progress bar and reveals the web view. Each received title is stored, shown in the URL box and
 * triggers a URI check on the layout's executor. File-chooser requests become a system content
 * picker, and the upload callback is handed to the host BrowserActivity, which receives the picked
 * result.
 */
package com.example.txweblibrary.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.baoruan.launcher3d.util.Logger;
import com.example.zzb.task.UriCheckTask;
import com.example.browser.txweblibrary.BrowserActivity;
import com.example.browser.txweblibrary.utils.BrowserPrefs;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class HomePageChromeClient extends WebChromeClient {
    final HomePageLayout layout ;

    HomePageChromeClient(HomePageLayout homePageLayout) {
        this.layout = homePageLayout;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // Progress is only applied while browserLayout is VISIBLE; otherwise the bar and the web
        // view are left as they are.
        if (this.layout.browserLayout.getVisibility() == View.VISIBLE) {
            Logger.log("on progress changed --- > " + newProgress);
            // The web view becomes visible once more than half loaded, at 51 but not at 50, and
            // this method never hides it again.
            if (newProgress > 50) {
                layout.webView.setVisibility(View.VISIBLE);

            }
            layout.progressBar.setProgress(newProgress);
            // The bar stays visible for every value below 100 and is hidden exactly at 100.
            if (layout.progressBar != null && newProgress != 100) {
                layout.progressBar.setVisibility(View.VISIBLE);

            } else if (layout.progressBar != null && newProgress == 100) {
                layout.progressBar.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        layout.pageTitle = title;
        String url = webView.getUrl();
        // The check query is built from the page URL, with '|' characters removed and the rest
        // URI-encoded, plus the user name from BrowserPrefs.
        String checkUrl = String.format("http://apitest.example/themes/default/isuri?uri=%s&u=%s",
                Uri.encode(url.replace("|", "")), BrowserPrefs.getUserName(layout.getContext()));
        // One UriCheckTask is created lazily and reused. Each title updates its URL and submits
        // the same instance again, so quick successive pages share one task object.
        if (layout.uriCheckTask == null) {
            layout.uriCheckTask = new UriCheckTask();
        }
        Logger.log("load url --- > " + checkUrl);
        layout.uriCheckTask.setUrl(checkUrl);

        layout.executor.submit(layout.uriCheckTask);

        if (layout.urlEditText != null) {
            if (!layout.imeShowing) {
                // The URL box is only rewritten while imeShowing is false, and the home page URL
                // clears the box instead of showing a title.
                if (!webView.getUrl().equalsIgnoreCase("home_page_url")) {

                    // Titles longer than 14 characters are cut to their first 14 plus "...", so a
                    // 20-character title shows as 17 characters.
                    if (title != null && title.length() > 14) {
                        layout.urlEditText.setText(title.subSequence(0, 14) + "...");
                    } else {

                        layout.urlEditText.setText(title);
                    }
                } else {

                    layout.urlEditText.setText("");
                }
            }

            Logger.log("on page opened 1 --- > " + title + " " + webView.getUrl());
            // titles maps each visited URL to its latest title, and a repeated URL overwrites the
            // earlier entry; this only runs when urlEditText exists.
            layout.titles.put(webView.getUrl(), title);
        }
    }

    // Web views that target SDK 21 or later ask here, not in openFileChooser
    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        openFileChooser(new ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri uri) {
                // A single picked Uri is wrapped in a one-element array, and a null result is
                // passed on as null.
                filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            }
        }, TextUtils.join(",", params.getAcceptTypes()), null);
        // Returning true tells the web view the request is handled, so filePathCallback is
        // answered later through the wrapped callback.
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        Logger.log("open file --- > " + acceptType + " " + capture + " " + uploadMsg);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType);
        ((Activity) layout.context).startActivityForResult(Intent.createChooser(intent, "File Chooser"), 0x2767);
        // The cast above needs layout.context to be an Activity. The upload callback is stored
        // only when that activity is a BrowserActivity; otherwise nothing receives the picked
        // file.
        final Context context = layout.context ;
        if (context instanceof BrowserActivity) {
            ((BrowserActivity) context).setUploadCallback(uploadMsg);
        }
    }
}
