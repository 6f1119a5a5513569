/*
 * Keeps the browser's settings and small counters in one shared preferences file opened with
 * Context.MODE_MULTI_PROCESS, fetching the preferences object again on each call instead of
 * holding it in a field. Each setter builds a one-key edit and passes it to commitEditor, which
 * picks asynchronous or synchronous saving by platform level. Getters supply their own defaults:
 * false for the mode flags and the dialog flag, null for the home page and user name, zero for the
 * update counter.
 */
package com.example.browser.txweblibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BrowserPrefs {
    /**
     * On API 14 and above, apply() queues the write and returns nothing, so the result stays true
     * even if the disk write later fails. Below that, commit() writes synchronously and its
     * success is returned. No caller in this class reads the result.
     */
    public static boolean commitEditor(SharedPreferences.Editor editor) {
        boolean flag = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            editor.apply();
        } else {
            flag = editor.commit();
        }
        return flag;
    }

    public static void setFullScreenMode(Context context, boolean enableFullScreen){
        commitEditor(context.getSharedPreferences("browser_pre.xml",Context.MODE_MULTI_PROCESS).edit().putBoolean("full_screen_mode",enableFullScreen));
    }

    public static boolean isFullScreenMode(Context context){
        return context.getSharedPreferences("browser_pre.xml",Context.MODE_MULTI_PROCESS).getBoolean("full_screen_mode",false);
    }

    public static void setNoHistoryMode(Context context, boolean enabled){
        commitEditor(context.getSharedPreferences("browser_pre.xml",Context.MODE_MULTI_PROCESS).edit().putBoolean("no_history_mode",enabled));
    }

    public static boolean isNoHistoryMode(Context context){
        return context.getSharedPreferences("browser_pre.xml",Context.MODE_MULTI_PROCESS).getBoolean("no_history_mode",false);
    }

    public static void setNoImageMode(Context context, boolean enabled){
        commitEditor(context.getSharedPreferences("browser_pre.xml",Context.MODE_MULTI_PROCESS).edit().putBoolean("no_image_mode",enabled));
    }

    public static boolean isNoImageMode(Context context){
        return context.getSharedPreferences("browser_pre.xml",Context.MODE_MULTI_PROCESS).getBoolean("no_image_mode",false);
    }

    public static void setHomePage(Context context, String homePage){
        commitEditor(context.getSharedPreferences("browser_pre.xml",Context.MODE_MULTI_PROCESS).edit().putString("home_page_saved",homePage));
    }

    /**
     * Returns null until setHomePage has stored a value, so callers must supply their own fallback
     * page.
     */
    public static String getHomePage(Context context){
        return context.getSharedPreferences("browser_pre.xml",Context.MODE_MULTI_PROCESS).getString("home_page_saved",null);
    }

    public static void setSearchApi(Context context, String api){
        commitEditor(context.getSharedPreferences("browser_pre.xml",Context.MODE_MULTI_PROCESS).edit().putString("search_api",api));
    }

    /**
     * Without a stored value the built-in default is returned; its text ends at the query
     * parameter's equals sign.
     */
    public static String getSearchApi(Context context){
        return context.getSharedPreferences("browser_pre.xml",Context.MODE_MULTI_PROCESS).getString("search_api","http://yz.m.sm.cn/s?from=PARTNER_ID&q=");
    }

    public static void setUserName(Context context, String userName){
        commitEditor(context.getSharedPreferences("browser_pre.xml",Context.MODE_MULTI_PROCESS).edit().putString("browser_un",userName));
    }

    /**
     * Creates the name lazily. When none is stored, one is generated, saved and returned, so later
     * calls read that same stored value. If generation throws, the exception is dropped and null
     * is returned, and the next call tries again.
     */
    public static String getUserName(Context context){
        String userName = context.getSharedPreferences("browser_pre.xml",Context.MODE_MULTI_PROCESS).getString("browser_un",null);
        if(userName==null){
            try{
                String generated = UserNameGenerator.generate(context);
                setUserName(context,generated);
                return generated;
            }catch (Exception e){

            }
        }


        return userName;
    }

    public static void setTodayDate(Context context){
        // Formats in the device's default time zone with the same pattern isToday uses; the two
        // patterns must stay identical or isToday can no longer match.
        String todayDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
        commitEditor(context.getSharedPreferences("browser_pre.xml",Context.MODE_MULTI_PROCESS).edit().putString("is_today",todayDate));
    }

    /**
     * Exact string comparison of today's yyyyMMdd text against the text setTodayDate last stored,
     * or against a fixed fallback when nothing was stored.
     */
    public static boolean isToday(Context context){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String today = dateFormat.format(new Date());
        String datePre = context.getSharedPreferences("browser_pre.xml",Context.MODE_MULTI_PROCESS).getString("is_today","20000101");
        return today.equals(datePre);
    }

    public static void setNeedCheckPkg(Context context,String needCheckPkg){
        commitEditor(context.getSharedPreferences("browser_pre.xml",Context.MODE_MULTI_PROCESS).edit().putString("need_check_pkg",needCheckPkg));
    }

    /**
     * Stores the value as given. Any counting has to be done by the caller, which can read the
     * current value through getShowUpdateTimes (zero if never set).
     */
    public static void setShowUpdateTimes(Context context,int times){
        commitEditor(context.getSharedPreferences("browser_pre.xml",Context.MODE_MULTI_PROCESS).edit().putInt("show_update_times",times));
    }

    public static int getShowUpdateTimes(Context context){
        return context.getSharedPreferences("browser_pre.xml",Context.MODE_MULTI_PROCESS).getInt("show_update_times",0);
    }

    /**
     * Only ever writes true, and no method in this class resets the key, so once this has run
     * getNeedShowDialog keeps returning true.
     */
    public static void setNeedShowDialog(Context context){
        commitEditor(context.getSharedPreferences("browser_pre.xml",Context.MODE_MULTI_PROCESS).edit().putBoolean("need_show_dialog",true));
    }

    public static boolean getNeedShowDialog(Context context){
        return context.getSharedPreferences("browser_pre.xml",Context.MODE_MULTI_PROCESS).getBoolean("need_show_dialog",false);
    }

}
