/*
 * Turns a fastjson array into a list of the given class; a null array gives a new empty list that
 * callers may add to.
 */
package com.draveno.common.utils;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

    public static <T> List<T> getData(JSONArray array, Class<T> clazz) {
        return array == null ? new ArrayList<T>() : array.toJavaList(clazz);
    }
}
