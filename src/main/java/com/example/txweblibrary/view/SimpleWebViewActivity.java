/*
 * Activity that shows a single page in an X5WebView. initViews finds the progress view and the web
 * view, and initData uses that web view to configure it, attach the client, chrome client and
 * download listener, and load the url intent extra. Back steps through web history, and pause,
 * resume and destroy are forwarded to the web view.
 */
package com.example.txweblibrary.view;

import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;

import com.baoruan.launcher3d.baseview.BaseActivity;
import com.baoruan.launcher3d.baseview.CircularProgress;
import com.baoruan.launcher3d.util.Logger;
import com.example.browser.txweblibrary.utils.BrowserPrefs;
import com.example.browser.txweblibrary.utils.X5WebView;
import com.example.zzb.txwyujieraey.R;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

public class SimpleWebViewActivity extends BaseActivity {

	X5WebView webView;

	CircularProgress progressView;

	Context context;

	/**
	 * The three client objects are created with this activity as owner when the activity is
	 * constructed, before any view exists.
	 */
	WebViewClient webViewClient = new ActivityWebViewClient(this);

	WebChromeClient webChromeClient = new ActivityChromeClient(this);

	DownloadListener downloadListener = new ActivityDownloadListener(this);

	@Override
	protected void initViews() {

		progressView = (CircularProgress) findView(R.id.cp_fragment_home_page);

		// All four colours are the same, so the spinner keeps a single colour throughout.
		progressView.setColors(new int[] {0xFF2B96E8,0xFF2B96E8,0xFF2B96E8,0xFF2B96E8});

		context = this;

		webView = (X5WebView) findView(R.id.wv_fragment_home_page);
	}

	@Override
	protected void initData() {
		configureWebView(webView);
		webView.setWebChromeClient(webChromeClient);
		webView.setDownloadListener(downloadListener);
		webView.setWebViewClient(webViewClient);
		// With no url extra the activity finishes at once instead of showing an empty page.
		String url = getIntent().getStringExtra("url");
		Logger.log("simple view --- >" +url);
		if(url!=null){
			webView.loadUrl(url);
		}else {
			finish();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home_page;
	}

	private void configureWebView(X5WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setAllowFileAccess(true);
		// File access is allowed, but pages loaded from file URLs may not read other files or
		// other origins.
		settings.setAllowFileAccessFromFileURLs(false);
		settings.setAllowUniversalAccessFromFileURLs(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		settings.setSupportMultipleWindows(false);
		settings.setLoadWithOverviewMode(true);
		// Only called above HONEYCOMB; zoom stays enabled while the on-screen zoom buttons are
		// hidden.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			settings.setDisplayZoomControls(false);
		}
		settings.setAppCacheEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setGeolocationEnabled(true);
		// Appends a marker to the default user agent rather than replacing it.
		settings.setUserAgentString(settings.getUserAgentString() + " mini_faster_browser");
		settings.setAppCacheMaxSize(Long.MAX_VALUE);
		// Cache, database and geolocation data go into private app directories returned by getDir.
		settings.setAppCachePath(getDir("appcache", Context.MODE_PRIVATE).getPath());
		settings.setDatabasePath(getDir("databases", Context.MODE_PRIVATE).getPath());
		settings.setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).getPath());
		settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Cached content is used whenever present, even if stale, and the network only when
		// nothing is cached.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		settings.setSavePassword(true);
		settings.setSaveFormData(true);
		// Images load automatically unless no-image mode is on in BrowserPrefs; the setting is
		// read once here, at configuration time.
		settings.setLoadsImagesAutomatically(!BrowserPrefs.isNoImageMode(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Back first steps through web history and consumes the event while there is history
			// to go back to.
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
				return true;
			}else if (KeyEvent.ACTION_UP == event.getAction()) {
				// no history left: end the whole process
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
		// Other keys fall through to the default handling, as does Back with no history when the
		// process is not ended.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		// The null check covers the case where initViews never set webView; the view is destroyed
		// before super.onDestroy.
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (webView != null) {
			webView.onPause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		// super.onResume runs first here, while onPause calls super last, so the web view is
		// paused before and resumed after the activity itself.
		super.onResume();
		if (webView != null) {
			webView.onResume();
		}
	}

}
