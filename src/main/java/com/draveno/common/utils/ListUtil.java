/*
 * List helpers that tolerate null: a null list counts as empty, and a bad index gives null.
 */
package com.draveno.common.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListUtil {

    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        // Copies into an ArrayList, so unlike Arrays.asList the result can grow.
        return new ArrayList<>(Arrays.asList(items));
    }

    public static boolean haveData(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static <T> T safeGetData(List<T> list, int index) {
        // Example: index 3 or -1 of a three-element list returns null instead of throwing; a
        // stored null also returns null.
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
