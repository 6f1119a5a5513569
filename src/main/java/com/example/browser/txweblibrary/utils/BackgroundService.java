/*
 * A service with no work of its own: START_STICKY asks the system to recreate it after the process
 * is killed, and onBind returning null refuses binding.
 */
package com.example.browser.txweblibrary.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started with the browser so that its process is kept alive while pages load in the background.
 */
public class BackgroundService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
