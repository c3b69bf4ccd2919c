/*
 * String helpers for checks that tolerate null, number parsing and formatting, Base64 decoding and
 * request signing.
 */
package com.draveno.common.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class StringUtil {

    /**
     * The server sends addresses and expand parameters Base64-encoded; text that is not Base64
     * gives an empty string.
     */
    public static String decryptUrl(String s) {
        if (TextUtils.isEmpty(s)) {
            // Null and "" come back unchanged.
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

    public static String getNotNullString(String s) {
        return s == null ? "" : s;
    }

    /**
     * At most two decimals, without trailing zeros.
     */
    public static String getFormatFloat(float value) {
        // Going through String.valueOf avoids the float's binary expansion: 2.5f gives "2.5",
        // 1.005f becomes "1.005" and rounds to "1.01", and 100f strips to 1E+2, which
        // toPlainString prints as "100".
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static boolean isInt(String s) {
        // Allows only an optional minus sign followed by digits; "+5", " 5" and "1.0" fail.
        return s != null && s.matches("-?\\d+");
    }

    public static int toInt(String s) {
        return isInt(s) ? Integer.parseInt(s) : 0;
    }

    /**
     * MD5 of "k1=v1&k2=v2…" over the given keys of the request, in that order.
     */
    public static String createSign(Map<?, ?> params, String... keys) {
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            // A key missing from the map appends "null". Example: keys uid and token, with uid 5
            // and token abc, sign the text "uid=5&token=abc".
            builder.append(key).append('=').append(params.get(key));
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Writes two lowercase hex digits per byte, 32 characters in all.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
