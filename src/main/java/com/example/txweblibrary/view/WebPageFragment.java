/*
 * Fragment hosting a single WebView page. initViews finds the progress and WebView widgets and
 * records the context, then initData configures the WebView, attaches the Fragment* clients and
 * listeners and loads url if one was set. Those helper classes reach back into this fragment's
 * package-private fields. Pause, resume and view destruction are forwarded to the WebView.
 */
package com.example.txweblibrary.view;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.baoruan.launcher3d.baseview.BaseFragment;
import com.baoruan.launcher3d.baseview.CircularProgress;
import com.example.browser.txweblibrary.utils.BrowserPrefs;
import com.example.browser.txweblibrary.utils.X5WebView;
import com.example.zzb.txwyujieraey.R;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

public class WebPageFragment extends BaseFragment {

    CircularProgress progressView;
    X5WebView webView;

    // web client
    WebViewClient webViewClient = new FragmentWebViewClient(this);
    /**
     * This and the neighbouring listener fields are created with the fragment itself, before any
     * view exists. They only touch the fragment's fields once callbacks arrive.
     */
    View.OnTouchListener touchListener = new ScrollTouchListener(this);
    WebChromeClient chromeClient = new FragmentChromeClient(this);
    DownloadListener downloadListener = new FragmentDownloadListener(this);

    // web url
    String url;
    /**
     * Set to the hosting activity in initViews. The download and link handlers start services and
     * activities through it.
     */
    Context context;
    // broswer page pull up
    OverscrollListener overscrollListener;

    /**
     * Optional view whose top position AdjustProgressRunnable uses to place the progress view on
     * page start. It should be set before the first page loads.
     */
    View customView;

    /**
     * Settings are applied before any client is attached or URL loaded, so the first request
     * already uses this cache, storage and user agent setup.
     */
    private void configureWebView(X5WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // A marker is appended to the SDK's default user agent rather than replacing it, so
        // servers still see the original string.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " mini_faster_browser");

        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);

        // The app cache, databases and geolocation data each go into their own directory from
        // getDir, which is private to the app.
        webSettings.setAppCachePath(getActivity().getDir("appcache", Context.MODE_PRIVATE).getPath());

        webSettings.setDatabasePath(getActivity().getDir("databases", Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(getActivity().getDir("geolocation", Context.MODE_PRIVATE).getPath());

        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // With LOAD_CACHE_ELSE_NETWORK, a cached copy is used whenever one exists, even if it has
        // expired. The network is used only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);

        // Image loading follows the no-image preference as read at configuration time. A later
        // change applies only when a new page fragment configures its WebView.
        webSettings.setLoadsImagesAutomatically(!BrowserPrefs.isNoImageMode(getActivity()));
    }

    @Override
    protected void initViews() {
        progressView = (CircularProgress) findView(R.id.cp_fragment_home_page);
        progressView.setColors(new int[] {
                0xff2b96e8, 0xff2b96e8, 0xff2b96e8, 0xff2b96e8
        });
        // The context is recorded here, so download and link handling need initViews to have run.
        context = getActivity();
        webView = (X5WebView) findView(R.id.wv_fragment_home_page);
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    public void setOverscrollListener(OverscrollListener listener) {
        overscrollListener = listener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected void initData() {
        configureWebView(webView);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        webView.setDownloadListener(downloadListener);
        webView.setOnTouchListener(touchListener);
        // setUrl must be called before initData runs. A null url leaves the WebView blank until
        // something loads a page.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    public boolean canGoBack() {
        // Returns false before initViews has found the WebView, so goBack is a no-op then.
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (canGoBack())
            webView.goBack();
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the superclass tears down the view. After this, webView
        // still refers to the destroyed instance.
        if (webView != null)
            webView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (webView != null)
            webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null)
            webView.onResume();
    }
}
