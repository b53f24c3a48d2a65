/*
 * Value object pairing a dependency URI with how it is used (fragment, stylesheet or resource).
 * Jackson builds it through the annotated constructor, and equals and hashCode both use the URI
 * and the type, so two instances with the same pair collapse in hash-based collections.
 */
package com.itextpdf.dito.sdk.core.dependency.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.net.URI;
import java.util.Objects;

/**
 * A data class that designates data reference and its usage type
 */
public class TemplateDependency {
    private final URI uri;
    private final TemplateDependencyType type;

    /**
     * Jackson maps the JSON properties "uri" and "type" to these parameters; neither is
     * null-checked.
     */
    @JsonCreator
    public TemplateDependency(
            @JsonProperty("uri") final URI uri,
            @JsonProperty("type") final TemplateDependencyType type) {
        this.uri = uri;
        this.type = type;
    }

    public TemplateDependencyType getType() {
        return type;
    }

    public URI getUri() {
        return uri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TemplateDependency that = (TemplateDependency) o;
        // The type is compared with == because enum constants are singletons; Objects.equals lets
        // a null URI match another null URI.
        return Objects.equals(uri, that.uri) && type == that.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uri, type);
    }
}
