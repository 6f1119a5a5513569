/*
 * Common base for screens: it fixes one start-up sequence for every subclass and owns one loading
 * dialog, built by the first showLoading and only dismissed by hideLoading, so the same dialog
 * serves every later call.
 */
package com.baoruan.launcher3d.baseview;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.example.resource.LayoutIds;

/**
 * Base of every screen: the content view comes from getLayoutId, then setupWindow and
 * setupContent run, and setupContent by default runs initViews followed by initData.
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Null until the first showLoading; hideLoading checks for that, so calling it first does
     * nothing.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before setupWindow, which may look up views of the layout.
        setContentView(getLayoutId());
        setupWindow();
        setupContent();
    }

    protected abstract int getLayoutId();

    protected void setupWindow() {
    }

    /**
     * An override that skips super also skips initViews and initData.
     */
    protected void setupContent() {
        initViews();
        initData();
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            loadingDialog.setContentView(LayoutIds.layout_loading_dialog);
            // Back cannot close it, so it stays up until hideLoading is called.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
