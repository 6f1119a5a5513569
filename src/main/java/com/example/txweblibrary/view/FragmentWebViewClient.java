/*
 * Steers WebPageFragment's WebView. Progress is shown and repositioned on page start and hidden on
 * finish, on the UI thread. Every link the WebView is asked to follow is handled outside it: web
 * URLs open a new SimpleWebViewActivity, and other schemes go to external apps.
 */
package com.example.txweblibrary.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.baoruan.launcher3d.util.Logger;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class FragmentWebViewClient extends WebViewClient {
    final WebPageFragment fragment;

    FragmentWebViewClient(WebPageFragment webPageFragment) {
        fragment = webPageFragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // View changes must happen on the UI thread. getActivity() supplies runOnUiThread, so this
        // relies on the fragment being attached.
        fragment.getActivity().runOnUiThread(
                new HideProgressRunnable(this));
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        fragment.getActivity().runOnUiThread(
                new AdjustProgressRunnable(this));
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        Logger.log("curUrl --- > " + url);
        // http and https links do not load in this WebView. Each one starts SimpleWebViewActivity
        // with the URL in the url extra.
        if (url.startsWith("http")) {
            Intent intent = new Intent(fragment.getActivity(), SimpleWebViewActivity.class);
            intent.putExtra("url", url);
            fragment.startActivity(intent);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.context.startActivity(intent);
            } catch (Exception e) {
                // This runs if the ACTION_VIEW launch throws, for example when no app handles the
                // scheme. The URL is reparsed as an intent URI, limited to browsable targets with
                // component and selector cleared, and a second failure is ignored.
                try {
                    Intent intent = Intent.parseUri(url, 0);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    fragment.context.startActivity(intent);
                } catch (Exception e1) {
                }
            }
        }
        // The method always returns true, so this WebView never navigates itself, whichever branch
        // ran.
        return true;
    }

}
