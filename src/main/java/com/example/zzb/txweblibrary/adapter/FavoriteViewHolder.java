/*
 * Looks up the five views of one favorite row once, when the row is inflated, so FavoriteAdapter
 * can rebind recycled rows without searching again. findView searches only inside the row root
 * passed to the constructor.
 */
package com.example.zzb.txweblibrary.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzb.txwyujieraey.R;

class FavoriteViewHolder {
    public ImageView lockIcon;
    public TextView title;
    public CheckBox checkBox;
    public ImageView editIcon;
    private View itemView;
    public TextView dateText;
    final FavoriteAdapter adapter;

    public FavoriteViewHolder(FavoriteAdapter adapter, View root) {
        this.adapter = adapter;
        // itemView must be set before the findView calls below, which search through it.
        this.itemView = root;
        checkBox = (CheckBox) findView(R.id.cb_item_favorite_history);
        lockIcon = (ImageView) findView(R.id.iv_item_favorite_history);
        title = (TextView) findView(R.id.tv_item_favorite_history);
        editIcon = (ImageView) findView(R.id.iv_edit_item_favorite_history);
        dateText = (TextView) findView(R.id.tv_date_item_favorite_history);
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }
}
