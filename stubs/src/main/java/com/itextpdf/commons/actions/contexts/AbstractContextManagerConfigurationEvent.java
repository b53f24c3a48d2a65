// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.commons.actions.contexts;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Configures the contexts that events are attributed to; records each generic context given. */
public abstract class AbstractContextManagerConfigurationEvent {
    private static final Map<String, List<String>> GENERIC_CONTEXTS = Collections.synchronizedMap(new LinkedHashMap<>());

    protected abstract void doAction();

    /** Records that events from the given namespaces belong to the given products. */
    protected void registerGenericContext(Collection<String> namespaces, Collection<String> products) {
        for (String namespace : namespaces) {
            GENERIC_CONTEXTS.put(namespace, new ArrayList<>(products));
        }
    }

    /** The recorded generic contexts: namespace to products. */
    public static Map<String, List<String>> getGenericContexts() {
        return Collections.unmodifiableMap(GENERIC_CONTEXTS);
    }
}
