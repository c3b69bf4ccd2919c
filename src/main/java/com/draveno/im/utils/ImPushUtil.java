/*
 * Single shared entry point for push setup; init does nothing and ignores its arguments.
 */
package com.draveno.im.utils;

import android.app.Application;

/**
 * Push setup; the app has no push service of its own.
 */
public class ImPushUtil {

    private static final ImPushUtil sInstance = new ImPushUtil();

    public static ImPushUtil getInstance() {
        return sInstance;
    }

    public void init(Application application, boolean debug) {
    }
}
