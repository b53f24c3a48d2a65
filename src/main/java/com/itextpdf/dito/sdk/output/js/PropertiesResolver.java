/*
 * Walks a node tree and copies the value, selected and checked properties of each Element into the
 * element's attributes. Afterwards those settings appear in the attribute form. All work happens
 * in head, as each node is entered, and tail does nothing. A property that is null, or of a type
 * the helpers do not accept, leaves the attribute as it was.
 */
package com.itextpdf.dito.sdk.output.js;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeVisitor;

import static com.itextpdf.dito.sdk.output.js.JsConstant.CHECKED;
import static com.itextpdf.dito.sdk.output.js.JsConstant.SELECTED;
import static com.itextpdf.dito.sdk.output.js.JsConstant.VALUE;

public class PropertiesResolver implements NodeVisitor<Node> {
    @Override
    public void head(Node node, int depth) {
        // Nodes that are not Elements have no attributes to write, so they are skipped.
        if (node instanceof Element) {
            Element element = (Element) node;
            Object prop;
            // Each property is read once into prop and tested for null in the same condition. The
            // three checks are independent, so one element can get all three attributes.
            if ((prop = node.prop(VALUE)) != null) {
                moveToStringAttribute(element, VALUE, prop);
            }
            if ((prop = node.prop(SELECTED)) != null) {
                moveToBooleanAttribute(element, SELECTED, prop);
            }
            if ((prop = node.prop(CHECKED)) != null) {
                moveToBooleanAttribute(element, CHECKED, prop);
            }
        }

    }

    @Override
    public void tail(Node node, int depth) {
        // do nothing
    }

    private static void moveToStringAttribute(final Element element, final String key, final Object value) {
        // Only character sequences and numbers are written, through toString. A value of 42
        // becomes the attribute value="42"; any other type is ignored.
        if (value instanceof CharSequence || value instanceof Number) {
            element.attr(key, value.toString());
        }
    }

    private static void moveToBooleanAttribute(final Element element, final String key, final Object value) {
        if (value instanceof Boolean) {
            // True sets the attribute to its own name, as in checked="checked". False removes the
            // attribute. A value that is not a Boolean changes nothing.
            if ((boolean) value) {
                element.attr(key, key);
            } else {
                element.removeAttr(key);
            }
        }
    }
}
