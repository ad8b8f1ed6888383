/*
 * Treats a null collection the same as one with no elements.
 */
package com.teldabex.app.libbusiness.common.utils;

import java.util.Collection;

public class ListUtils {

    public static boolean isEmptyList(Collection<?> list) {
        // The null test runs first, so isEmpty never runs on null.
        return list == null || list.isEmpty();
    }
}
