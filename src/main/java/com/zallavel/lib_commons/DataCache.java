package com.zallavel.lib_commons;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store kept in SharedPreferences, so that values outlive a restart. initSdk must run
 * before the first get or set.
 */
public class DataCache {
    private static final DataCache instance = new DataCache();
    private SharedPreferences preferences;

    public static DataCache getInstance() {
        return instance;
    }

    public void initSdk(Context context) {
        preferences = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
