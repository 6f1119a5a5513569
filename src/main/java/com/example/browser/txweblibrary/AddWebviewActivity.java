/*
 * Shows the open pages passed in by the browser as a list, lets the user delete some or pick one,
 * and returns the choice through setResult. The adapter reads loadedUrls and currentIndex
 * directly, and RemoveItemClickListener shrinks loadedUrls while appending each tapped position to
 * removedIndices. Every exit path puts removedIndices under need_remove_webview together with
 * need_open_webview. That second value is the row position when a row is tapped, -1 for the add
 * button or an emptied list, and -2 for a plain close with pages left.
 */
package com.example.browser.txweblibrary;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.baoruan.launcher3d.baseview.BaseActivity;
import com.baoruan.launcher3d.util.Logger;
import com.example.zzb.image.ImageLoader;
import com.example.zzb.txwyujieraey.R;

import java.util.ArrayList;

public class AddWebviewActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Raw list of FavoriteEntry objects from the loaded_url extra; the adapter and the delete
     * listener share and change this same list.
     */
    ArrayList loadedUrls;
    ListView webviewList;
    Button countButton;
    AddWebviewAdapter adapter;
    ImageLoader imageLoader;

    int currentIndex;
    /**
     * Holds positions as they were at each delete tap, so each later entry is relative to the
     * already shortened list.
     */
    ArrayList removedIndices = new ArrayList();

    @Override
    protected void initViews() {
        webviewList = (ListView) findView(R.id.lv_add_webview_window);
        findView(R.id.btn_add_webview_window).setOnClickListener(this);
        findView(R.id.iv_back_acitivty_add_webview_window).setOnClickListener(this);
        countButton = (Button) findView(R.id.btn_cur_count);
    }

    @Override
    protected void initData() {
        imageLoader = new ImageLoader(this, 0x55000000);
        // initData expects the launching intent to carry this list; countButton, found in
        // initViews, then shows its size.
        loadedUrls = (ArrayList) getIntent().getSerializableExtra("loaded_url");
        // Row to highlight in the list; it falls back to 0 when the extra is missing.
        currentIndex = getIntent().getIntExtra("cur_index", 0);
        countButton.setText(loadedUrls.size() + "");
        countButton.setOnClickListener(this);
        Logger.log("add webview count --- > " + getIntent() + " " + loadedUrls);
        adapter = new AddWebviewAdapter(this);
        webviewList.setAdapter(adapter);
        webviewList.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_webview_window;
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onClick(View v) {
        // The three view ids differ, so at most one of these independent checks matches a given
        // click.
        if (v.getId() == R.id.btn_add_webview_window) {
            Intent data = new Intent();
            data.putExtra("need_remove_webview", removedIndices);
            data.putExtra("need_open_webview", -1);
            setResult(RESULT_OK, data);
            finish();
        }
        if (v.getId() == R.id.iv_back_acitivty_add_webview_window) {
            finishWithResult();
        }
        if (v.getId() == R.id.btn_cur_count) {
            finishWithResult();
        }
    }

    private void finishWithResult() {
        // An empty list reports -1, the same code the add button sends, so the caller is given no
        // page to reopen; a non-empty list reports -2.
        if (loadedUrls.size() == 0) {
            Intent data = new Intent();
            data.putExtra("need_remove_webview", removedIndices);
            data.putExtra("need_open_webview", -1);
            setResult(RESULT_OK, data);
            finish();
        } else {
            Intent data = new Intent();
            data.putExtra("need_remove_webview", removedIndices);
            data.putExtra("need_open_webview", -2);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent data = new Intent();
        data.putExtra("need_open_webview", position);
        data.putExtra("need_remove_webview", removedIndices);
        setResult(RESULT_OK, data);
        finish();
    }
}
