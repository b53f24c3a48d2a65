// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.node.impl.jsoup.node;

import com.itextpdf.styledxmlparser.node.IAttribute;
import com.itextpdf.styledxmlparser.node.IAttributes;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Attributes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JsoupAttributes implements IAttributes {
    private final Attributes attributes;

    public JsoupAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    @Override
    public String getAttribute(String key) {
        return attributes.hasKey(key) ? attributes.get(key) : null;
    }

    @Override
    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    @Override
    public int size() {
        return attributes.size();
    }

    @Override
    public Iterator<IAttribute> iterator() {
        // Loops over a copy taken at this call, so attributes set afterwards are not seen; iText
        // wraps jsoup's live attribute iterator instead.
        List<IAttribute> list = new ArrayList<>();
        for (Attribute attribute : attributes) {
            String key = attribute.getKey();
            String value = attribute.getValue();
            list.add(new IAttribute() {
                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }
            });
        }
        return list.iterator();
    }
}
