// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfOutline;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.properties.Property;
import com.itextpdf.styledxmlparser.node.IElementNode;
import com.itextpdf.styledxmlparser.node.INode;
import com.itextpdf.styledxmlparser.node.ITextNode;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes bookmarks from the elements whose tags have a priority (such as h1 to h6): a lower
 * priority nests the following higher ones. Each bookmark points where its element is drawn.
 */
public class OutlineHandler {
    private final Map<String, Integer> tagPriorities = new HashMap<>();
    private final Deque<Object[]> open = new ArrayDeque<>();
    private int destinationCount;

    public OutlineHandler putTagPriorityMapping(String tagName, Integer priority) {
        tagPriorities.put(tagName, priority);
        return this;
    }

    public Integer getTagPriorityMapping(String tagName) {
        return tagPriorities.get(tagName);
    }

    /** Adds the bookmark of an element whose tag has a priority; its element result keeps the link. */
    public void addOutline(IElementNode element, IPropertyContainer result, PdfDocument document) {
        Integer priority = tagPriorities.get(element.name());
        if (priority == null || result == null || document == null) {
            return;
        }
        while (!open.isEmpty() && (Integer) open.peek()[0] >= priority) {
            open.pop();
        }
        PdfOutline parent = open.isEmpty() ? document.getOutlines(false) : (PdfOutline) open.peek()[1];
        PdfOutline outline = parent.addOutline(generateOutlineName(element));
        generateUniqueDestinationName(element);
        result.setProperty(Property.DESTINATION, outline);
        open.push(new Object[] {priority, outline});
    }

    protected String generateOutlineName(IElementNode element) {
        StringBuilder text = new StringBuilder();
        collectText(element, text);
        String name = text.toString().replaceAll("\\s+", " ").trim();
        return name.isEmpty() ? element.name() : name;
    }

    private static void collectText(INode node, StringBuilder text) {
        for (INode child : node.childNodes()) {
            if (child instanceof ITextNode) {
                text.append(((ITextNode) child).wholeText());
            } else {
                collectText(child, text);
            }
        }
    }

    protected String generateUniqueDestinationName(IElementNode element) {
        return "pdfHTML-iText-outline-" + (++destinationCount);
    }
}
