/*
 * Lets a tap on a favorite row's title flip its checkbox. setChecked then fires the checkbox's
 * CheckedChangeListener, which updates the selection.
 */
package com.example.zzb.txweblibrary.adapter;

import android.view.View;

class CheckToggleListener implements View.OnClickListener {

    final FavoriteAdapter adapter;
    final FavoriteViewHolder holder;

    CheckToggleListener(FavoriteAdapter adapter, FavoriteViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
    }
}
