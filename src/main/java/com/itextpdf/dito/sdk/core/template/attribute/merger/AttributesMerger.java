/*
 * Merges the attributes of one element into another; the element overload passes both elements'
 * attribute collections to the collection overload, which each implementation provides.
 */
package com.itextpdf.dito.sdk.core.template.attribute.merger;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Attributes;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

public interface AttributesMerger {

    default void mergeAttributes(Element elementFrom, Element elementTo) {
        mergeAttributes(elementFrom.attributes(), elementTo.attributes());
    }

    void mergeAttributes(Attributes attributesFrom, Attributes attributesTo);

}
