/*
 * Caches a suggestion row's icon and title so recycled rows skip findViewById.
 */
package com.example.zzb.txweblibrary.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AutoCompleteHolder {
    public ImageView icon;
    public TextView title;
    final AutoCompleteAdapter adapter;

    AutoCompleteHolder(AutoCompleteAdapter adapter) {
        this.adapter = adapter;
    }
}
