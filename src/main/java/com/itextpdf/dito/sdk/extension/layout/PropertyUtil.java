/*
 * Copies each listed property that is set directly on the source onto the target; a property
 * absent from the source leaves the target's value untouched.
 */
package com.itextpdf.dito.sdk.extension.layout;

import com.itextpdf.layout.IPropertyContainer;

public final class PropertyUtil {
    private PropertyUtil() {
    }

    public static void copyOwnProperties(IPropertyContainer from, IPropertyContainer to, int... properties) {
        for (int property : properties) {
            if (from.hasOwnProperty(property)) {
                to.setProperty(property, from.getOwnProperty(property));
            }
        }
    }
}
