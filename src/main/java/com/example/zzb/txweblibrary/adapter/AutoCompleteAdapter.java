/*
 * Backs a suggestion list whose items are Strings, one per row. Each row's title and icon carry
 * the suggestion text as their tag and share one click listener supplied by the caller. That
 * listener reads the tag to learn which suggestion was tapped.
 */
package com.example.zzb.txweblibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzb.txwyujieraey.R;

import java.util.List;

public class AutoCompleteAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference, not copied; after changing it the caller must call notifyDataSetChanged.
     */
    List items;
    View.OnClickListener clickListener;

    public AutoCompleteAdapter(Context context, List objects, View.OnClickListener clickListener) {
        this.context = context;
        this.items = objects;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int location) {
        return items.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AutoCompleteHolder holder;
        // A recycled row already holds its holder in its tag, so the view lookups happen only when
        // a row is first inflated.
        if (convertView == null) {
            holder = new AutoCompleteHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_auto_complete_search, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.tv_item_auto_complete_search);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_item_auto_complete_search);
            convertView.setTag(holder);
        } else {
            holder = (AutoCompleteHolder) convertView.getTag();
        }
        // A non-String item throws ClassCastException here.
        String item = (String) items.get(position);
        holder.title.setText(item);
        holder.title.setTag(item);
        holder.icon.setTag(item);
        holder.icon.setOnClickListener(clickListener);
        holder.title.setOnClickListener(clickListener);
        return convertView;
    }
}
