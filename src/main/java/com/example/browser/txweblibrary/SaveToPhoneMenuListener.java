/*
 * Handles the save-to-phone entry of a context menu by starting SaveImageTask, matching the item
 * by its title string and not by its id.
 */
package com.example.browser.txweblibrary;

import android.view.MenuItem;

import com.example.zzb.txwyujieraey.R;

class SaveToPhoneMenuListener implements MenuItem.OnMenuItemClickListener {
    final BrowserActivity activity;

    SaveToPhoneMenuListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        if (item.getTitle().equals(activity.getString(R.string.save_to_phone))) {
            new SaveImageTask(activity).execute(new String[0]);
            return true;
        }
        // Returning false leaves any other item to other handlers.
        return false;
    }
}
