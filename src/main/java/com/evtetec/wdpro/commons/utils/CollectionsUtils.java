package com.evtetec.wdpro.commons.utils;

import java.util.Collection;

/**
 * Collection helpers.
 */
public final class CollectionsUtils {

    private CollectionsUtils() {
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
