/*
 * Null-tolerant emptiness checks for collections and maps: null and empty both give true, so
 * callers need no separate null test first.
 */
package com.evtetec.wdpro.commons.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Collection helpers.
 */
public final class CollectionsUtils {

    private CollectionsUtils() {
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
