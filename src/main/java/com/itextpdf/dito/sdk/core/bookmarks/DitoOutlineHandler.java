package com.itextpdf.dito.sdk.core.bookmarks;

import com.itextpdf.html2pdf.attach.impl.OutlineHandler;
import com.itextpdf.styledxmlparser.node.IElementNode;
import com.itextpdf.styledxmlparser.node.impl.jsoup.node.JsoupElementNode;

/**
 * {@link DitoOutlineHandler} is used to create Bookmarks during HTML pre-processing
 *
 */
public class DitoOutlineHandler extends OutlineHandler {

    /**
     * Only tags given a priority here produce outline entries. h1 gets the highest level and h6
     * the deepest.
     */
    public DitoOutlineHandler() {
        putTagPriorityMapping("h1", 1);
        putTagPriorityMapping("h2", 2);
        putTagPriorityMapping("h3", 3);
        putTagPriorityMapping("h4", 4);
        putTagPriorityMapping("h5", 5);
        putTagPriorityMapping("h6", 6);
    }

    /**
     * {@inheritDoc}
     *
     * It considers the text content as outline name,
     * when the content is empty it generates an outline name from the heading level
     */
    protected String generateOutlineName(final IElementNode element) {
        final String tagName = element.name();
        // The cast assumes every node passed in is a JsoupElementNode. Any other IElementNode
        // implementation throws ClassCastException.
        String content = ((JsoupElementNode) element).text();
        if (content.isEmpty()) {
            // Every "h" is removed from the tag name, so h3 gives "<Empty heading of level 3>".
            content = String.format("<Empty heading of level %s>", tagName.replace("h", ""));
        }
        return content;
    }

    /**
     * {@inheritDoc}
     *
     * It considers <b>id</b> attribute as value is it is present in element.
     * Otherwise, uses default generation of unique name by {@link OutlineHandler}
     * @param element Element node for which the goto destination is generated
     * @return unique identifier as a name
     */
    @Override
    protected String generateUniqueDestinationName(final IElementNode element) {
        // The id is used as given, so two headings sharing an id get the same destination name. An
        // empty id still counts as present.
        if (element.getAttribute("id") != null) {
            return element.getAttribute("id");
        }
        return super.generateUniqueDestinationName(element);
    }
}
