/*
 * Copies each source attribute into the target collection; for keys the target already holds,
 * class and style values join with the source value placed first, and any other key keeps the
 * target's existing value.
 */
package com.itextpdf.dito.sdk.core.template.attribute.merger;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Attributes;

public class DefaultAttributesMerger implements AttributesMerger {

    @Override
    public void mergeAttributes(Attributes attributesFrom, Attributes attributesTo) {
        // does nothing if attribute collections are the same instances
        if (attributesFrom != attributesTo) {
            attributesFrom.forEach(attribute -> attributesTo.merge(attribute.getKey(), attribute.getValue(), (oldVal, newVal) -> {
                if ("class".equals(attribute.getKey())) {
                    return newVal + " " + oldVal;
                }
                if ("style".equals(attribute.getKey())) {
                    // Example: a source style "color:red" and a target style "margin:0" give
                    // "color:red; margin:0", while a source "color:red;" gets only a space, giving
                    // "color:red; margin:0".
                    if (newVal.trim().endsWith(";")) {
                        return newVal + " " + oldVal;
                    }
                    return newVal + "; " + oldVal;
                }
                return oldVal;
            }));
        }
    }

}
