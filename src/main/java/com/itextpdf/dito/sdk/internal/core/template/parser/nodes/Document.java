/*
 * Document-level view of a parsed page: an Element that also gives its head, body and root
 * element, creates new elements, and reads or sets its charset.
 */
package com.itextpdf.dito.sdk.internal.core.template.parser.nodes;

import java.nio.charset.Charset;

/**
 * This is a wrapper of {@link com.itextpdf.styledxmlparser.jsoup.nodes.Document}
 *
 */
public interface Document extends Element {

    Element head();

    Element body();

    Element documentElement();

    Element createElement(String tag);

    Element createElement(String localName, String namespaceUri);

    @Override
    Document deepCopy();

    Charset charset();

    Document charset(Charset charset);
}
