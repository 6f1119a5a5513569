/*
 * Where the Android id is null or empty, each call makes a new random one, so repeated calls on
 * such a device give different names.
 */
package com.example.browser.txweblibrary.utils;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * Makes the name this installation is known by on the server: the device's Android id, or a
 * random one where the device has none.
 */
public class UserNameGenerator {
    public static String generate(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.length() == 0) {
            androidId = UUID.randomUUID().toString().replace("-", "");
        }
        // Always prefixed with u; the dashless random form has 32 hex digits, so that name is 33
        // characters.
        return "u" + androidId;
    }
}
