/*
 * Holds one private SharedPreferences file named "chengyu" behind a static instance. init must run
 * before prefs is read, or prefs stays null; ChengyuApplication runs it in onCreate.
 */
package com.welrerel.chengyu.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功能描述：应用的 SharedPreferences，由 Application 初始化
 */
public class PrefsHelper {
    public static PrefsHelper prefs;
    private final SharedPreferences preferences;

    private PrefsHelper(Context context) {
        preferences = context.getSharedPreferences("chengyu", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        prefs = new PrefsHelper(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes in the background, but getBoolean sees the new value at once.
        preferences.edit().putBoolean(key, value).apply();
    }
}
