/*
 * Helpers to show the keyboard for a view and to test whether a package is installed.
 */
package com.example.browser.txweblibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

public class SystemUtils {
    /**
     * Shows the keyboard for the view once it has been laid out.
     */
    public static void showKeyboard(View view) {
        view.post(new ShowKeyboardTask(view));
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra package info; only NameNotFoundException means not
            // installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
