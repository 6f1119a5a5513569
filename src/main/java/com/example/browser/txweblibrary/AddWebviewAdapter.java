/*
 * Binds each entry of the activity's loadedUrls to a row with a cached thumbnail, a title and a
 * delete button, and reuses rows through ViewHolder. It reads the list, currentIndex and
 * imageLoader straight from the activity instead of keeping its own copy. A call to
 * notifyDataSetChanged after a removal is therefore enough to redraw the list.
 */
package com.example.browser.txweblibrary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoruan.launcher3d.util.Logger;
import com.example.browser.txweblibrary.data.FavoriteEntry;
import com.example.zzb.txwyujieraey.R;

import java.io.File;

class AddWebviewAdapter extends BaseAdapter {
    final AddWebviewActivity activity;

    AddWebviewAdapter(AddWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Null-safe count, so the list shows as empty when no list was passed.
        return activity.loadedUrls != null ? activity.loadedUrls.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return activity.loadedUrls != null ? activity.loadedUrls.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // New rows are inflated and their child views cached in a ViewHolder tag; recycled rows
        // reuse that holder.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_add_webview_list, parent, false);
            ImageView icon = (ImageView) convertView.findViewById(R.id.wv_item_add_webview_list);
            ImageView deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete_item_add_webview_list);
            TextView titleView = (TextView) convertView.findViewById(R.id.tv_name_item_add_webview_list);

            holder = new ViewHolder(this);
            holder.icon = icon;
            holder.deleteButton = deleteButton;
            holder.titleView = titleView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The background is set on every bind; otherwise a recycled row would keep the highlight
        // of the current page.
        if (position == activity.currentIndex) {
            convertView.setBackgroundResource(R.color.black_38);
        } else {
            convertView.setBackgroundDrawable(null);
        }
        FavoriteEntry entry = (FavoriteEntry) activity.loadedUrls.get(position);
        String url = entry.url;
        // Thumbnails are looked up in the app cache dir under the URL's hashCode, so a URL hashing
        // to -42 maps to the file name -42.png.
        File file = new File(activity.getCacheDir(),
                url.hashCode() + ".png");
        Logger.log("add webview count --- > " + position + " " + url + " " + convertView.isSelected() + " " + file.exists() + " " + file);
        try {
            if (file.exists()) {
                activity.imageLoader.load("file://" + file.getAbsolutePath(), holder.icon);
            } else {
                // A recycled row may still be loading or showing another page's image, so the
                // pending load is cancelled and the image cleared.
                activity.imageLoader.cancelDisplay(holder.icon);
                holder.icon.setImageDrawable(null);
            }
        } catch (Exception e) {
            Logger.log("add webview count --- > " + e);
        }

        // A new listener is made on every bind so that it captures this row's current position,
        // which shifts after each removal.
        holder.deleteButton.setOnClickListener(new RemoveItemClickListener(this, position));
        holder.titleView.setText(entry.name);
        return convertView;
    }


}
