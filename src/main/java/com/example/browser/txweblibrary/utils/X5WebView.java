/*
 * Extends the Tencent X5 WebView with a fixed setup. The attribute-set constructor installs a
 * WebViewHost extension, X5WebViewClient and X5WebChromeClient, applies initWebSettings, and
 * attaches WebViewTouchListener. The callSuper methods expose the engine's super_ scroll and touch
 * hooks to other callers and ignore their view argument. onPause and onResume keep two flags so
 * that repeated lifecycle calls reach the engine once per transition. Bridge calls are looked up
 * by a composed key in a map of JsBridgeHandler objects.
 */
package com.example.browser.txweblibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;

public class X5WebView extends WebView {
    private Map jsBridges;
    private String pendingUrl = "";
    private boolean loadingFlag = false;
    /**
     * Field initializers run before either constructor body, so both clients already exist when
     * the attribute-set constructor installs them.
     */
    private WebViewClient client = new X5WebViewClient(this);
    private WebChromeClient chromeClient = new X5WebChromeClient(this);
    boolean isPaused;
    boolean isResumed;
    /**
     * Static, so one call to setSmallWebViewEnabled affects every instance.
     */
    static boolean smallWebViewEnabled = false;
    TextView titleView;

    /**
     * Only sets a background colour. No clients, settings or touch listener are installed on this
     * path, unlike the attribute-set constructor.
     */
    public X5WebView(Context context) {
        super(context);
        setBackgroundColor(85621);
    }

    private boolean isJsBridgeUrl(String url) {
        // A null url returns false instead of throwing.
        return url != null && url.startsWith("local_js_bridge::");
    }

    /**
     * The key joins the block and the method, e.g. block "3" and method "load" give
     * "block3-methodload". Returns false when the map is null or has no such key, and runs the
     * handler on the calling thread.
     */
    private boolean dispatchBridgeCall(String method, String block) {
        boolean handled = false;
        String key = "block" + block + "-method" + method;
        if (this.jsBridges != null && this.jsBridges.containsKey(key)) {
            JsBridgeHandler handler = (JsBridgeHandler) jsBridges.get(key);
            handler.handle();
            handled = true;
        }
        return handled;
    }

    /**
     * The extension and both clients are installed before initWebSettings, and the touch listener
     * goes on the engine's inner view returned by getView, not on this wrapper.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setWebViewClientExtension(new WebViewHost(this));
        this.setWebViewClient(this.client);
        this.setWebChromeClient(this.chromeClient);
        WebStorage.getInstance();
        initWebSettings();
        this.getView().setClickable(true);
        this.getView().setOnTouchListener(new WebViewTouchListener(this));
    }

    private void initWebSettings() {
        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // Long.MAX_VALUE sets no practical size limit on the application cache.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes page loads skip the HTTP cache, while the app cache, database and
        // DOM storage enabled above stay on.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    public static void setSmallWebViewEnabled(boolean enabled) {
        smallWebViewEnabled = enabled;
    }

    /**
     * Calls the engine's super_ variant directly, so any override of onScrollChanged is bypassed;
     * the view argument is not used. The three methods below follow the same pattern.
     */
    protected void callSuperOnScrollChanged(int l, int t, int oldl, int oldt, View view) {
        super_onScrollChanged(l, t, oldl, oldt);
    }

    protected void callSuperOnOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    protected void callSuperComputeScroll(View view) {
        super_computeScroll();
    }

    protected boolean callSuperOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        return super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    /**
     * Runs the base dispatch through super_dispatchTouchEvent, then logs the action code and
     * result at debug level.
     */
    public boolean dispatchTouchEventWithLog(MotionEvent event, View view) {
        boolean handled = super.super_dispatchTouchEvent(event);
        Log.d("Corwin", "dispatchTouchEvent " + event.getAction() + " " + handled);
        return handled;
    }

    public boolean callSuperOnInterceptTouchEvent(MotionEvent event, View view) {
        return super.super_onInterceptTouchEvent(event);
    }

    protected boolean callSuperOnTouchEvent(MotionEvent event, View view) {
        return super_onTouchEvent(event);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * Trace from both flags false: onPause calls super.onPause and sets isPaused; a second onPause
     * does nothing. onResume then clears isPaused, calls super.onResume once and sets isResumed.
     * onPause clears isResumed so that the next onResume reaches the engine again.
     */
    @Override
    public void onPause() {
        if (this.isResumed) {
            this.isResumed = false;
        }

        if (!this.isPaused) {
            super.onPause();
            this.isPaused = true;
        }

    }

    @Override
    public void onResume() {
        if (this.isPaused) {
            this.isPaused = false;
        }

        if (!this.isResumed) {
            super.onResume();
            this.isResumed = true;
        }

    }

    /**
     * Only stores the reference; nothing in this class writes to the TextView.
     */
    public void setTitle(TextView titleView) {
        this.titleView = titleView;
    }
}
