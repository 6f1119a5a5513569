/*
 * Backs HomePageLayout's news list with newsItemsList, read live on every call. Rows are inflated
 * once and reused through NewsViewHolder stored in each view's tag. Images come from
 * homePage.iconLoader.
 */
package com.example.txweblibrary.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.browser.txweblibrary.data.NewsItem;
import com.example.zzb.txwyujieraey.R;

class HomePageAdapter extends BaseAdapter {

    final HomePageLayout homePage;

    HomePageAdapter(HomePageLayout homePage) {
        this.homePage = homePage;
    }

    @Override
    public int getCount() {
        // The count is read straight from the list each time. After the list changes, the adapter
        // must be notified before the ListView redraws.
        return homePage.newsItemsList.size();
    }

    @Override
    public Object getItem(int position) {
        return homePage.newsItemsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder;
        // A new row is inflated only when there is no recycled view. Otherwise the holder cached
        // in the tag is reused, skipping the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(homePage.context).inflate(R.layout.item_news_home_page, parent, false);
            holder = new NewsViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }
        NewsItem item = homePage.newsItemsList.get(position);
        holder.sourceView.setText(item.source);
        holder.titleView.setText(item.title);
        // A recycled row's ImageView is passed again with the new item's URL, so iconLoader must
        // target the view it is given each time.
        homePage.iconLoader.load(item.imageUrl, holder.imageView);
        return convertView;
    }
}
