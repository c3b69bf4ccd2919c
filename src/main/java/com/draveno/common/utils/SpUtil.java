/*
 * Reads and writes the application context's private preferences file "SharedPreferences" through
 * one lazily created instance.
 */
package com.draveno.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.draveno.common.CommonAppContext;

public class SpUtil {

    private static SpUtil sInstance;

    public static SpUtil getInstance() {
        if (sInstance == null) {
            synchronized (SpUtil.class) {
                if (sInstance == null) {
                    sInstance = new SpUtil();
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        // Looked up on every call; the instance caches nothing.
        return CommonAppContext.sInstance.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
    }

    public void setStringValue(String key, String value) {
        // apply updates memory at once, so the value can be read straight away, and writes to disk
        // in the background.
        prefs().edit().putString(key, value).apply();
    }

    public String getStringValue(String key) {
        // A missing key gives "" here and false from getBooleanValue; getIntValue takes its
        // default from the caller.
        return prefs().getString(key, "");
    }

    public void setIntegerValue(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public int getIntValue(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return prefs().getBoolean(key, false);
    }
}
