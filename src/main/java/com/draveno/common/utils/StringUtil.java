package com.draveno.common.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class StringUtil {

    /**
     * The server sends addresses and expand parameters Base64-encoded; text that is not Base64
     * gives an empty string.
     */
    public static String decryptUrl(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        try {
            return new String(Base64.decode(s.trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    public static boolean contains(String s, String part) {
        return s != null && part != null && s.contains(part);
    }

    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
