/*
 * Adapts a jsoup attribute collection to the parser's Attributes interface, forwarding every read
 * and write to the wrapped collection, which may be the live collection of a jsoup element.
 * Iteration hands out a fresh JsoupAttribute for each entry, and merge combines an incoming value
 * with the stored one through a caller-supplied function.
 */
package com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Attribute;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Attributes;

import java.util.Iterator;
import java.util.function.BiFunction;

public class JsoupAttributes implements Attributes {
    private final com.itextpdf.styledxmlparser.jsoup.nodes.Attributes attributes;

    JsoupAttributes(com.itextpdf.styledxmlparser.jsoup.nodes.Attributes attributes) {
        this.attributes = attributes;
    }

    public JsoupAttributes() {
        this(new com.itextpdf.styledxmlparser.jsoup.nodes.Attributes());
    }

    @Override
    public String get(String key) {
        return attributes.get(key);
    }

    @Override
    public void put(String key, String value) {
        attributes.put(key, value);
    }

    /**
     * The function runs only when the key already exists and receives the stored value first; e.g.
     * stored class "a" with merge("class", "b", (o, n) -> o + " " + n) stores "a b", while a
     * missing key just stores "b".
     */
    @Override
    public void merge(String key, String value, BiFunction<String, String, String> remappingFunction) {
        if (attributes.hasKey(key)) {
            put(key, remappingFunction.apply(attributes.get(key), value));
        } else {
            put(key, value);
        }
    }

    @Override
    public void put(String key, boolean value) {
        attributes.put(key, value);
    }

    @Override
    public void put(Attribute attribute) {
        attributes.put(attribute.getKey(), attribute.getValue());
    }

    @Override
    public void remove(String key) {
        attributes.remove(key);
    }

    @Override
    public boolean hasKey(String key) {
        return attributes.hasKey(key);
    }

    @Override
    public int size() {
        return attributes.size();
    }

    /**
     * Each incoming attribute goes through put, so a key already present here is overwritten by
     * the incoming value.
     */
    @Override
    public void addAll(Attributes incoming) {
        for (Attribute attribute : incoming) {
            put(attribute);
        }
    }

    @Override
    public Iterator<Attribute> iterator() {
        return new JsoupAttributes.AttributeIterator(attributes.iterator());
    }

    private static class AttributeIterator implements Iterator<Attribute> {
        private Iterator<com.itextpdf.styledxmlparser.jsoup.nodes.Attribute> iterator;

        public AttributeIterator(Iterator<com.itextpdf.styledxmlparser.jsoup.nodes.Attribute> iterator) {
            this.iterator = iterator;
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public Attribute next() {
            return new JsoupAttribute(iterator.next());
        }

        /**
         * Entries cannot be removed while iterating; removal goes by key through remove(String).
         */
        @Override
        public void remove() {
            throw new UnsupportedOperationException("remove");
        }
    }

    com.itextpdf.styledxmlparser.jsoup.nodes.Attributes getAttributes() {
        return attributes;
    }

    /**
     * Works on a clone of the jsoup collection, so the copy is detached from the element holding
     * the original.
     */
    @Override
    public JsoupAttributes deepCopy() {
        return new JsoupAttributes(attributes.clone());
    }
}
