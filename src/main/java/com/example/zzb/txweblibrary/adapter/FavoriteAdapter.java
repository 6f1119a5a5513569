/*
 * Shows favorite entries in a list with two modes: mode 0 shows a lock icon on each row, and any
 * other mode shows checkboxes and edit icons for picking entries. Checkbox changes flow through
 * CheckedChangeListener into selected and each entry's selected flag. getView restores a row's
 * checkbox from that flag. Rows of type 100 also get a date header, decided through the
 * dateSources and dateNames caches.
 */
package com.example.zzb.txweblibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baoruan.launcher3d.util.Logger;
import com.example.browser.txweblibrary.data.FavoriteEntry;
import com.example.zzb.txwyujieraey.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FavoriteAdapter extends BaseAdapter {
    Context context;
    List items;
    List selected = new ArrayList();
    private int mode;
    /**
     * Keyed by yyyy-MM-dd, these hold the url and name of the row that claimed that day's header.
     * They persist across redraws until clearDateCache empties them.
     */
    HashMap dateSources = new HashMap();
    HashMap dateNames = new HashMap();
    private boolean hideEdit;

    public FavoriteAdapter(Context context, List objects) {
        this.context = context;
        this.items = objects;
    }

    public List getSelected() {
        return selected;
    }

    public void setMode(int mode) {
        // Leaving selection mode drops every selection, both the list and each entry's flag, so
        // checkboxes come back unchecked.
        if (mode == 0) {
            selected.clear();
            for (Iterator iter = items.iterator(); iter.hasNext(); ) {
                FavoriteEntry entry = (FavoriteEntry) iter.next();
                entry.selected = false;
            }
        }
        this.mode = mode;
        notifyDataSetChanged();
    }

    public int getMode() {
        return mode;
    }

    public void clearDateCache() {
        dateSources.clear();
        dateNames.clear();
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
        FavoriteViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_favorite_history, parent, false);
            holder = new FavoriteViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (FavoriteViewHolder) convertView.getTag();
        }

        final FavoriteEntry item = (FavoriteEntry) items.get(position);
        if (item.name == null)
            item.name = "";
        // A recycled row still holds the listener of the entry it showed before; setChecked must
        // not report to it.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(item.selected);
        holder.title.setText(item.name);

        if (item.type == 100) {
            // The mode block below sets the edit icon again when mode is not 0.
            holder.editIcon.setVisibility(View.INVISIBLE);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String curDateStr = simpleDateFormat.format(item.date);
            // The first type-100 row drawn for a day claims that day's header. A later row of that
            // day shows the header only if its url and name match the claim, which is how the
            // claiming row keeps its header when redrawn after scrolling. The date comparison
            // always holds because curDateStr comes from the same item.date. Example: for two
            // entries on one day with different urls, the one drawn first shows the date and the
            // other hides it.
            if (dateSources.get(curDateStr) == null) {
                dateSources.put(curDateStr, item.url);
                dateNames.put(curDateStr, item.name);
                holder.dateText.setVisibility(View.VISIBLE);
                holder.dateText.setText(curDateStr);
            } else {
                String name = (String) dateNames.get(curDateStr);
                String dateUrl = (String) dateSources.get(curDateStr);
                Logger.log("cur date --- > " + dateUrl + " " + item.url + dateUrl.equals(item.url) + " " + curDateStr + " " + simpleDateFormat.format(item.date) + " " + item.name);
                if (dateUrl.equals(item.url) && curDateStr.equals(simpleDateFormat.format(item.date)) && name.equals(item.name)) {
                    holder.dateText.setVisibility(View.VISIBLE);
                    holder.dateText.setText(curDateStr);
                } else {
                    holder.dateText.setVisibility(View.GONE);
                }
            }
        }

        if (mode != 0) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.lockIcon.setVisibility(View.INVISIBLE);
            //是否允许编辑
            if (!hideEdit) {
                holder.editIcon.setVisibility(View.VISIBLE);
            } else {
                holder.editIcon.setVisibility(View.INVISIBLE);
            }
            // New listeners are built on each bind so they refer to this row's current holder and
            // entry.
            holder.title.setOnClickListener(new CheckToggleListener(this, holder));
            holder.editIcon.setOnClickListener(new EditClickListener(this, item));
        } else {
            holder.editIcon.setVisibility(View.INVISIBLE);
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.lockIcon.setVisibility(View.VISIBLE);
            // The title listener from selection mode stays set, but a non-clickable view does not
            // turn taps into clicks.
            holder.title.setClickable(false);
        }

        // Attached only after the setChecked above, so it hears the user's taps and not the
        // restore of item.selected.
        holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, item));

        return convertView;
    }
}
