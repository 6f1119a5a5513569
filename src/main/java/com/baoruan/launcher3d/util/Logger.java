/*
 * Sends every message under one tag; log and debug both write at debug level, info at info level.
 */
package com.baoruan.launcher3d.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "browser";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
