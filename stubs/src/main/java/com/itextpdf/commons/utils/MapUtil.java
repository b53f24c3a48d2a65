// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.commons.utils;

import java.util.Map;
import java.util.function.BiFunction;

/** Map helpers. */
public final class MapUtil {
    private MapUtil() {
    }

    /** Puts every entry of {@code from} into {@code to}; a key present in both gets {@code merger(toValue, fromValue)}. */
    public static <K, V> void merge(Map<K, V> to, Map<K, V> from, BiFunction<V, V, V> merger) {
        for (Map.Entry<K, V> entry : from.entrySet()) {
            if (to.containsKey(entry.getKey())) {
                to.put(entry.getKey(), merger.apply(to.get(entry.getKey()), entry.getValue()));
            } else {
                to.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
