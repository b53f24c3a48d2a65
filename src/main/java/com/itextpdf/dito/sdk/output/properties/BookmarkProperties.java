/*
 * Holds one flag, whether bookmarks are enabled, and maps it to and from a meta element in the
 * template header. parseFrom reads data-dito-bookmarks-enabled. toHeaderElement writes that
 * attribute plus an empty data-dito-bookmarks marker, so a written element parses back to an equal
 * object.
 */
package com.itextpdf.dito.sdk.output.properties;

import com.itextpdf.dito.sdk.core.template.TemplateHeaderElementProperty;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

import java.util.Objects;

public class BookmarkProperties implements TemplateHeaderElementProperty {

    private boolean enabled;

    public static BookmarkProperties parseFrom(Element bookmarksMeta) {
        // A missing meta returns null rather than a disabled object.
        if (bookmarksMeta == null) {
            return null;
        }
        BookmarkProperties bookmarkProperties = new BookmarkProperties();
        // Anything other than "true", in any case, gives false, including a missing attribute
        // value.
        bookmarkProperties.setEnabled(Boolean.parseBoolean(bookmarksMeta.attr("data-dito-bookmarks-enabled")));
        return bookmarkProperties;
    }

    /**
     * Returns void, so unlike the AcroForms setter it cannot be chained.
     */
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public Element toHeaderElement(final Document templateDocument) {
        return templateDocument.createElement("meta")
                .attr("data-dito-bookmarks", "")
                .attr("data-dito-bookmarks-enabled", Boolean.toString(enabled));
    }

    /**
     * Compares only the flag, and requires the exact same class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BookmarkProperties that = (BookmarkProperties) o;
        return enabled == that.enabled;
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled);
    }
}
