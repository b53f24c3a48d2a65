// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.node.impl.jsoup;

import com.itextpdf.styledxmlparser.IXmlParser;
import com.itextpdf.styledxmlparser.node.impl.jsoup.node.JsoupDocumentNode;
import org.jsoup.Jsoup;

public class JsoupHtmlParser implements IXmlParser {
    @Override
    public JsoupDocumentNode parse(String html) {
        return new JsoupDocumentNode(Jsoup.parse(html));
    }
}
