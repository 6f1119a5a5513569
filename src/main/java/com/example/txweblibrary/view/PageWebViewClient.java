/*
 * Drives how the home page reacts to page loads. Starting a load clears the error flag, syncs
 * cookies, blocks suggestions and turns the button into stop. Finishing saves cookies, hides
 * progress, sets the title and the refresh button, applies full screen mode and records the page
 * in history, unless this load failed or no-history mode is on. An error only sets the flag and
 * hides progress, and links that do not start with http are passed to other apps through intents
 * instead of loading here.
 */
package com.example.txweblibrary.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.baoruan.launcher3d.util.Logger;
import com.example.browser.txweblibrary.data.FavoriteEntry;
import com.example.browser.txweblibrary.utils.BrowserPrefs;
import com.example.zzb.txwyujieraey.R;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class PageWebViewClient extends WebViewClient {
    final HomePageLayout homePage;
    PageWebViewClient(HomePageLayout homePage){
        this.homePage=homePage;
    }
    /**
     * Set by onReceivedError and cleared when the next load starts. While it is true,
     * onPageFinished adds nothing to history.
     */
    boolean hasError;
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Focus goes back to the page view after each load so it receives input.
        view.requestFocus();
        CookieManager manager= CookieManager.getInstance();
        manager.setAcceptCookie(true);
        // Any cookies the view holds for this URL are copied into the home page's storage; nothing
        // is saved when there are none.
        String cookies=manager.getCookie(url);
        if(cookies!=null){
            HomePageLayout.setCookie(homePage.context,url,cookies);
        }
        Logger.info("load url --- >" + url+" "+homePage.webView+" ");
        Logger.info("cookie old --- > 33 " + url+"  "+view.getVisibility()+" "+view.getChildCount()+" "+view.getParent());
        if(homePage.progressBar!=null){
            homePage.progressBar.setVisibility(View.GONE);
        }

        // The view is shown at the end of the load as well as on errors and on each resource
        // request.
        view.setVisibility(View.VISIBLE);
        // Suggestions stay blocked from onPageStarted until the page finishes.
        homePage.suggestionsBlocked=false;
        // A title stored in the titles map for this URL takes priority over the one the page
        // reports.
        String title=homePage.titles.get(url);
        if(title==null){
            title=view.getTitle();
        }
        homePage.findViewById(R.id.iv_delete_address_webview_with_home_page).setVisibility(View.INVISIBLE);
        homePage.findViewById(R.id.iv_scan_webview_with_home_page).setVisibility(View.VISIBLE);
        // History is cleared here, once the new page has finished, and the flag is reset so that
        // one request clears history for only one load.
        if (homePage.clearRequested) {
            view.clearHistory();
            homePage.clearRequested = false;
        }
        // A new touch listener is installed after every finished load and replaces the earlier
        // one.
        view.getView().setOnTouchListener(new WebViewTouchListener(this));
        if(homePage.finishLoadListener!=null){
            // Both callbacks fire back to back here: started, then finished.
            homePage.finishLoadListener.onLoadStarted();
            homePage.finishLoadListener.onLoadFinished();
        }
        homePage.searchRefreshButton.setText(R.string.refresh);
        Logger.info("ignoreSetTitle --- > 33 " + homePage.ignoreSetTitle);
        // ignoreSetTitle is reset to false when each page starts, so it only suppresses the title
        // if it is set during that load.
        if(!homePage.ignoreSetTitle) {
            homePage.urlEditText.setText(title);
        }

        // The top bar is shown or hidden to match the full screen preference after every finished
        // load.
        boolean isFullScreen = BrowserPrefs.isFullScreenMode(homePage.getContext());
        homePage.setTopBarHidden(isFullScreen);

        Logger.info("on page opened 2 --- > " + url + " " + view.getTitle());
        // hasError refers only to this load, because onPageStarted clears it.
        if (!hasError && !BrowserPrefs.isNoHistoryMode(homePage.getContext())) {
            long time = System.currentTimeMillis();
            // The query gets type 100, the current time and the URL. Any match means the page is
            // already in history, so it is not inserted a second time.
            List<FavoriteEntry> entries = homePage.browserConfig.queryByDate(100, time, url);
            boolean inHistory = entries.size() > 0;
            if (!inHistory) {
                FavoriteEntry entry = new FavoriteEntry();
                entry.name = title;
                entry.url = url;
                entry.type = 100;
                entry.date = time;
                // The formatter is used only to print the entry's date in the log below.
                SimpleDateFormat format = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                // The insert runs asynchronously, so the page finishes without waiting for the
                // database.
                homePage.browserConfig.insertAsync(entry);
                Logger.info("on page opened 3 --- >" + format.format(new Date(
                        entry.date)) + " " + entry.id);
            }
        }
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Stored cookies for the URL are pushed into the view as soon as the load begins.
        homePage.syncCookie(homePage.context, url);
        homePage. ignoreSetTitle=false;
        hasError=false;
       homePage.suggestionsBlocked=true;
        // While a page loads, the refresh button reads stop; onPageFinished sets it back to
        // refresh.
        homePage.searchRefreshButton.setText(R.string.stop);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        Logger.info("cur text --- >error " + homePage.inputText+" "+description+" "+failingUrl+" "+errorCode);
        // The flag is set first so the onPageFinished that follows skips the history entry.
        hasError=true;
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The view is made visible so the error page shows instead of a blank area.
        view.setVisibility(View.VISIBLE);
        if(homePage.progressBar!=null){
            homePage.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view,
                                          HttpAuthHandler handler, String host, String realm) {
        Logger.info("save password --- > ? " + host + " " + realm);
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm,
                                       String account, String args) {
        Logger.info("save password --- > ? " + realm + " " + account + " "
                + args);
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view,
                                                      WebResourceRequest request) {
        // Every resource request makes the view visible. The response is left to the default
        // handling. This runs on a background thread, so the view is changed on its own thread.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
            }
        });
        return super.shouldInterceptRequest(view, request);
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.info("over ride url --- > " + url);
        // Any URL not starting with http, such as tel: or intent: links, is handled outside the
        // view; https also passes this test.
        if (!url.startsWith("http")) {
            try {
                // The first attempt is a plain ACTION_VIEW on the URL as given. If an activity
                // starts, the link is consumed.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                homePage.context.startActivity(intent);
                return true;
            } catch (Exception e) {
            }
            // If that throws, for example because no activity handles the URI, the URL is parsed
            // as an intent URI instead.
            try {
                Intent intent = Intent.parseUri(url, 0);
                // a page may only open browsable activities, not pick a component itself
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                homePage.context.startActivity(intent);
            } catch (Exception e) {

            }
            // True is returned even when both attempts fail, so the view never loads a URL that
            // does not start with http.
            return true;
        }
        // http and https URLs return false, which lets the view load them normally.
        return false;
    }
}
