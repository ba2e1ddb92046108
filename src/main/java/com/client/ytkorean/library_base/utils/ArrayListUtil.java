package com.client.ytkorean.library_base.utils;

import java.util.Collection;

/**
 * Null-safe size checks for lists.
 */
public class ArrayListUtil {

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Whether the list exists and holds at least minSize items.
     */
    public static boolean isUseful(Collection<?> list, int minSize) {
        return list != null && list.size() >= minSize;
    }
}
