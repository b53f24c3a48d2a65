// Part of the html2pdf stand-in: a list item, laid out as a block that starts with its marker.
package com.itextpdf.html2pdf.attach.impl.tags;

import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.styledxmlparser.node.IElementNode;
import com.itextpdf.styledxmlparser.node.INode;

/** A list item: a block whose text starts with a bullet (ul) or its number (ol). */
public class LiTagWorker extends DivTagWorker {

    public LiTagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
        String type = element.getStyles() == null ? null : element.getStyles().get("list-style-type");
        INode parent = element.parentNode();
        if ("none".equals(type) || !(parent instanceof IElementNode)) {
            return;
        }
        if ("ol".equals(((IElementNode) parent).name())) {
            int number = 0;
            for (INode sibling : parent.childNodes()) {
                if (sibling instanceof IElementNode && "li".equals(((IElementNode) sibling).name())) {
                    number++;
                }
                if (sibling == element) {
                    break;
                }
            }
            processContent(number + ". ", context);
        } else {
            processContent("\u2022 ", context);
        }
    }
}
