/*
 * Screen and status bar sizes in pixels, and the pull distance for unlocking.
 */
package com.example.zzb.util;

import android.content.Context;

import com.baoruan.launcher3d.util.DensityUtil;

public class DisplayUtils {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the platform has no status_bar_height resource, 0 is returned.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * How far a page has to be pulled down before the news list is unlocked again.
     */
    public static int getLockThreshold(Context context) {
        // 80 dp, for example 240 px at density 3.
        return DensityUtil.dpToPx(context, 80);
    }
}
