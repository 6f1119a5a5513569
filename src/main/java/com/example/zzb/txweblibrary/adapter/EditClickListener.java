/*
 * Opens an EditFavoriteFragment dialog for one entry, hands it the entry and the adapter, and
 * shows it under the tag edit_favorite. The adapter's context must be a FragmentActivity, or the
 * cast throws.
 */
package com.example.zzb.txweblibrary.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.example.browser.txweblibrary.data.FavoriteEntry;
import com.example.zzb.txweblibrary.history.EditFavoriteFragment;

class EditClickListener implements View.OnClickListener {

    final FavoriteAdapter adapter;
    final FavoriteEntry item;

    EditClickListener(FavoriteAdapter adapter, FavoriteEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        EditFavoriteFragment fragment = new EditFavoriteFragment();
        fragment.setEntry(item);
        fragment.setAdapter(adapter);
        fragment.show(((FragmentActivity) adapter.context).getSupportFragmentManager(), "edit_favorite");
    }

}
