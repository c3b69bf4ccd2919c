package com.draveno.im.utils;

/**
 * The app's IM facade.
 */
public class ImMessageUtil {

    private static final ImMessageUtil sInstance = new ImMessageUtil();

    public static ImMessageUtil getInstance() {
        return sInstance;
    }

    public void init() {
    }
}
