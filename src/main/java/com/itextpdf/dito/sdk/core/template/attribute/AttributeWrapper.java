/*
 * Models an attribute as a fixed name-value pair, with defaults that write the pair onto an
 * element and build a CSS attribute-equals selector item matching exactly that pair.
 */
package com.itextpdf.dito.sdk.core.template.attribute;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.util.CssSelectorUtil;
import com.itextpdf.styledxmlparser.css.selector.item.ICssSelectorItem;

public interface AttributeWrapper {

    String getAttributeName();

    String getAttributeValue();

    default void fillElementValue(final Element element) {
        element.attr(getAttributeName(), getAttributeValue());
    }

    default ICssSelectorItem getCssAttributeSelectorItem() {
        return CssSelectorUtil.createAttributeEqualsSelectorItem(getAttributeName(), getAttributeValue());
    }

}
