/*
 * Caches the title, source and image views of one news row, so HomePageAdapter can fill recycled
 * rows without looking them up again.
 */
package com.example.txweblibrary.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzb.txwyujieraey.R;

class NewsViewHolder {

    final HomePageAdapter adapter;
    public ImageView imageView;
    public TextView sourceView;
    public TextView titleView;

    /**
     * Each widget is looked up by id through homePage.findChild with the inflated row as the
     * second argument.
     */
    public NewsViewHolder(HomePageAdapter adapter, View itemView) {
        this.adapter = adapter;
        titleView = (TextView) adapter.homePage.findChild(R.id.tv_title_item_news_home_page, itemView);
        sourceView = (TextView) adapter.homePage.findChild(R.id.tv_source_item_news_home_page, itemView);
        imageView = (ImageView) adapter.homePage.findChild(R.id.iv_item_news_home_page, itemView);
    }
}
