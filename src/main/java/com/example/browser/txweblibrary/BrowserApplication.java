/*
 * Starts the analytics agent once per process when the application is created, passing an app key
 * and the channel id from the string resources.
 */
package com.example.browser.txweblibrary;

import android.app.Application;

import com.example.zzb.txwyujieraey.R;
import com.umeng.analytics.MobclickAgent;

public class BrowserApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MobclickAgent.startWithConfigure(
                new MobclickAgent.UMAnalyticsConfig(this, "YOUR_UMENG_APPKEY", getString(R.string.channel_id)));
    }
}
