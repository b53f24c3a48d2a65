package com.itextpdf.dito.sdk.internal.core.template.parser.nodes;

import java.util.function.BiFunction;

/**
 * This is a wrapper of jsoup {@link com.itextpdf.styledxmlparser.jsoup.nodes.Attributes}
 *
 */
public interface Attributes extends Iterable<Attribute> {

    /**
     * Get an attribute value by key.
     *
     * @param key the (case-sensitive) attribute key
     *
     * @return the attribute value
     */
    String get(String key);

    /**
     * There are three put overloads: one with a string value, one with a boolean value, and one
     * taking a ready attribute.
     */
    void put(String key, String value);

    /**
     * The function receives two strings and returns the string that is stored for the key.
     */
    void merge(String key, String value, BiFunction<String, String, String> biFunction);

    void put(String key, boolean value);

    void put(Attribute attribute);

    void remove(String key);

    /**
     * Like get, this method takes the key as a string and does not return the attribute object.
     */
    boolean hasKey(String key);

    /**
     * Get the number of attributes in this set.
     *
     * @return size
     */
    int size();

    /**
     * Add all the attributes from the incoming set to this set.
     *
     * @param incoming attributes to add to these attributes.
     */
    void addAll(Attributes incoming);

    /**
     * Create a stand-alone, deep copy of this attributes instance and its attributes.
     *
     * @return a deep copy
     */
    Attributes deepCopy();
}
