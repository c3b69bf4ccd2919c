// Stand-in for the Tencent COS XML SDK's string helper.
package com.tencent.cos.xml.utils;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
