package com.itextpdf.dito.sdk.util;

import java.util.List;

public final class CollectionUtil {

    private CollectionUtil() {
    }

    /**
     * Returns the last element of the list, or null for a null or empty list.
     */
    public static <T> T lastOrNull(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
