/*
 * Builds a fixed lookup from Tag constants to tag handler objects, all created once in the
 * constructor around a single shared generation context. getTagHandler is a plain map lookup, so
 * asking for the same tag always returns the same handler object. The registered tags cover body,
 * div, paragraphs, headings, labels, line breaks, lists, tables, images, svg, links, main, section
 * and style. Any other tag has no handler here.
 */
package com.itextpdf.dito.sdk.html2dito.nodes.handlers.factory;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.nodes.Tag;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.AbstractTagHandler;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.BodyTagHandler;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.BrTagHandler;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.DivTagHandler;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.HTagHandler;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.ImgTagHandler;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.LabelTagHandler;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.LiTagHandler;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.LinkTagHandler;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.ListTagHandler;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.MainTagHandler;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.PTagHandler;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.SectionTagHandler;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.StyleTagHandler;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.SvgTagHandler;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.TableBodyTagHandler;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.TableCellTagHandler;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.TableFootTagHandler;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.TableHeadTagHandler;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.TableRowTagHandler;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.TableTagHandler;

import java.util.EnumMap;
import java.util.Map;

/**
 * Default implementation of {@link TagHandlerFactory} interface.
 */
public class DefaultTagHandlerFactory implements TagHandlerFactory {
    /**
     * An EnumMap keyed by Tag; each handler in it is created once and reused for every element
     * with that tag.
     */
    private final Map<Tag, AbstractTagHandler> tagToHandlerMapping = new EnumMap<>(Tag.class);

    /**
     * Every handler receives the same context object, so what one handler stores there, such as
     * the svg handler's skip predicate, is seen by the others.
     */
    public DefaultTagHandlerFactory(DitoTemplateGenerationContext context) {
        tagToHandlerMapping.put(Tag.BODY, new BodyTagHandler(context));
        tagToHandlerMapping.put(Tag.DIV, new DivTagHandler(context));
        tagToHandlerMapping.put(Tag.P, new PTagHandler(context));
        // Each heading level gets its own HTagHandler instance rather than one shared object.
        tagToHandlerMapping.put(Tag.H1, new HTagHandler(context));
        tagToHandlerMapping.put(Tag.H2, new HTagHandler(context));
        tagToHandlerMapping.put(Tag.H3, new HTagHandler(context));
        tagToHandlerMapping.put(Tag.H4, new HTagHandler(context));
        tagToHandlerMapping.put(Tag.H5, new HTagHandler(context));
        tagToHandlerMapping.put(Tag.H6, new HTagHandler(context));
        tagToHandlerMapping.put(Tag.LABEL, new LabelTagHandler(context));
        tagToHandlerMapping.put(Tag.BR, new BrTagHandler(context));
        // UL and OL use the same handler class, but each has a separate instance.
        tagToHandlerMapping.put(Tag.UL, new ListTagHandler(context));
        tagToHandlerMapping.put(Tag.OL, new ListTagHandler(context));
        tagToHandlerMapping.put(Tag.LI, new LiTagHandler(context));
        tagToHandlerMapping.put(Tag.TABLE, new TableTagHandler(context));
        tagToHandlerMapping.put(Tag.TBODY, new TableBodyTagHandler(context));
        tagToHandlerMapping.put(Tag.THEAD, new TableHeadTagHandler(context));
        tagToHandlerMapping.put(Tag.TFOOT, new TableFootTagHandler(context));
        tagToHandlerMapping.put(Tag.TR, new TableRowTagHandler(context));
        // TH and TD both map to TableCellTagHandler, so header and data cells are marked alike.
        tagToHandlerMapping.put(Tag.TH, new TableCellTagHandler(context));
        tagToHandlerMapping.put(Tag.TD, new TableCellTagHandler(context));
        tagToHandlerMapping.put(Tag.IMG, new ImgTagHandler(context));
        tagToHandlerMapping.put(Tag.SVG, new SvgTagHandler(context));
        tagToHandlerMapping.put(Tag.LINK, new LinkTagHandler(context));
        // MAIN and SECTION map to handlers with the same behavior: both become subform divs.
        tagToHandlerMapping.put(Tag.MAIN, new MainTagHandler(context));
        tagToHandlerMapping.put(Tag.SECTION, new SectionTagHandler(context));
        // A second put for a tag already present would replace the earlier handler, since EnumMap
        // holds one value per key.
        tagToHandlerMapping.put(Tag.STYLE, new StyleTagHandler(context));
    }

    @Override
    public AbstractTagHandler getTagHandler(Tag tag) {
        // Returns null for a null tag or any Tag not put in the constructor, so a null result
        // means no handler is registered for it.
        return tagToHandlerMapping.get(tag);
    }
}
