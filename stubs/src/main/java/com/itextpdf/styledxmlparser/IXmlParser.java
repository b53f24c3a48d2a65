// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser;

import com.itextpdf.styledxmlparser.node.IDocumentNode;

public interface IXmlParser {
    IDocumentNode parse(String content);
}
