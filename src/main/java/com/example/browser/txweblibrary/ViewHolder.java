/*
 * Holds one list row's icon, delete button and title, so AddWebviewAdapter can bind a recycled row
 * without looking up its views again.
 */
package com.example.browser.txweblibrary;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    public ImageView icon;
    final AddWebviewAdapter adapter;
    public ImageView deleteButton;
    public TextView titleView;

    ViewHolder(AddWebviewAdapter adapter) {
        this.adapter = adapter;
    }
}
