/*
 * Keeps an entry's selected flag and its place in the adapter's selected list in step with its
 * checkbox. FavoriteEntry does not override equals, so contains compares by identity. The checks
 * keep the same object from being added twice or removed when absent.
 */
package com.example.zzb.txweblibrary.adapter;

import android.widget.CompoundButton;

import com.example.browser.txweblibrary.data.FavoriteEntry;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FavoriteAdapter adapter;
    final FavoriteEntry item;

    CheckedChangeListener(FavoriteAdapter adapter, FavoriteEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (!adapter.selected.contains(item)) {
                item.selected = true;
                adapter.selected.add(item);
            }
        } else {
            if (adapter.selected.contains(item)) {
                item.selected = false;
                adapter.selected.remove(item);
            }
        }
    }
}
