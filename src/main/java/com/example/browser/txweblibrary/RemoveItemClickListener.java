/*
 * Deletes one row on the page manager screen: it records the position, removes the entry,
 * refreshes the list and updates the page count. Two taps on row 1 record [1, 1].
 */
package com.example.browser.txweblibrary;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {
    final int position;
    final AddWebviewAdapter adapter;

    RemoveItemClickListener(AddWebviewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.removedIndices.add(position);
        // position is an int, so this calls remove(int) and drops the entry at that index.
        adapter.activity.loadedUrls.remove(position);
        adapter.activity.adapter.notifyDataSetChanged();
        adapter.activity.countButton.setText("" + adapter.activity.loadedUrls.size());
    }
}
