/*
 * Settings screen with four actions that clear browser data: cache files, saved password and form
 * settings, cookies, and entries of type 100 in the favorite store. onClick dispatches clicks by
 * view id. Only the cache action sets a result, so the calling activity learns of it through the
 * from_setting extra with value 2. File errors in the cache helpers are caught and logged instead
 * of ending the screen.
 */
package com.example.browser.txweblibrary;

import android.content.Intent;
import android.view.View;

import com.baoruan.launcher3d.baseview.BaseActivity;
import com.baoruan.launcher3d.util.Logger;
import com.baoruan.launcher3d.util.ToastUtils;
import com.example.zzb.txwyujieraey.R;
import com.tencent.smtt.sdk.CacheManager;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

public class BrowserSettings extends BaseActivity implements View.OnClickListener {

    @Override
    protected void initViews() {
        findView(R.id.tv_clear_cache_activity_settings).setOnClickListener(this);
        findView(R.id.tv_clear_password_activity_settings).setOnClickListener(this);
        findView(R.id.tv_clear_history_activity_settings).setOnClickListener(this);
        findView(R.id.tv_clear_cookie_activity_settings).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser_settings;
    }

    /**
     * Deletes the regular files throughout the directory tree but leaves the directories
     * themselves in place, including the root.
     */
    private void deleteRecursively(File file) {
        for (File child : file.listFiles()) {
            if (child.exists() && child.isFile()) {
                child.delete();
            } else if (child.isDirectory()) {
                deleteRecursively(child);
            }
        }
    }

    /**
     * Empties the X5 cache base folder, then the files in the app's appcache and databases
     * folders; getDir creates a folder that does not exist yet, so both calls return a directory.
     */
    private void clearAppCache() {
        try {
            File file = CacheManager.getCacheFileBaseDir();
            if (file != null && file.exists() && file.isDirectory()) {
                // Only direct children are deleted here, and File.delete fails on a folder that is
                // not empty, so nested folders and then the base folder may stay.
                for (File item : file.listFiles()) {
                    item.delete();
                }
                file.delete();
            }
            File cacheDir = getDir("appcache", MODE_PRIVATE);
            File databasesDir = getDir("databases", MODE_PRIVATE);
            Logger.log("cacheDir exist --- > " + cacheDir.exists() + " " + databasesDir.exists());
            deleteRecursively(cacheDir);
            deleteRecursively(databasesDir);
        } catch (Exception e) {
            Logger.log("cacheDir exist --- > " + e);
            e.printStackTrace();
        }
    }

    /**
     * Clears the X5 cache base folder's contents and removes the two WebView database files
     * through deleteDatabase.
     */
    private void clearWebViewData() {
        try {
            File file = CacheManager.getCacheFileBaseDir();
            if (file != null && file.exists() && file.isDirectory()) {
                for (File item : file.listFiles()) {
                    item.delete();
                }
                file.delete();
            }
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            Logger.log("cacheDir exist --- > " + e);
            e.printStackTrace();
        }

    }

    /**
     * Turns off password and form-data saving through the settings of a temporary WebView, which
     * is destroyed right afterwards.
     */
    private void clearPasswords() {
        WebView webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webView.destroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear_cache_activity_settings:
                // clearWebViewData runs first and also empties the X5 cache folder, so
                // clearAppCache then finds that folder already cleared or gone.
                clearWebViewData();
                clearAppCache();
                ToastUtils.show(this, "已清除缓存");
                setResult(RESULT_OK, new Intent().putExtra("from_setting", 2));
                break;
            case R.id.tv_clear_password_activity_settings:
                clearPasswords();
                ToastUtils.show(this, "已清除密码");
                break;
            case R.id.tv_clear_cookie_activity_settings:
                CookieManager.getInstance().removeAllCookie();
                // The sync manager instance is created here before getInstance is called on the
                // next line.
                CookieSyncManager.createInstance(this);
                CookieSyncManager.getInstance().startSync();
                CookieManager.getInstance().removeSessionCookie();
                ToastUtils.show(this, "已清除cookies");
                break;
            case R.id.tv_clear_history_activity_settings:
                // Removes all entries of type 100 from the shared favorite store without waiting
                // for the result.
                BrowserActivity.getFavoriteStore().deleteByTypeAsync(100);
                ToastUtils.show(this, "已清除历史记录");
                break;
        }

    }
}
