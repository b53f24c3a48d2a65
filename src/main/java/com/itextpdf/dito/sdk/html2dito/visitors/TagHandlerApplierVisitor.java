/*
 * Applies conversion handlers to nodes during a depth-first traversal. head runs when a node is
 * entered and tail when it is left, and each passes processNode the matching handler action. A
 * node the context says to skip gets no work in that pass. On head, a node is also labelled if
 * unknown, reported to the report builder, and, if it is an element, has its tag name recorded in
 * the context. In processNode an element goes to the tag-specific handler from the factory and a
 * text node to the text handler, and the common handler then runs last for any node that is not
 * blank text.
 */
package com.itextpdf.dito.sdk.html2dito.visitors;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.nodes.DitoPreTagHandlerSanitizer;
import com.itextpdf.dito.sdk.html2dito.nodes.DitoUnknownTagLabeler;
import com.itextpdf.dito.sdk.html2dito.nodes.Tag;
import com.itextpdf.dito.sdk.html2dito.nodes.TagInfoReporter;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.AbstractNodeHandler;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.CommonNodeHandler;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.TextNodeHandler;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.factory.DefaultTagHandlerFactory;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.factory.TagHandlerFactory;
import com.itextpdf.dito.sdk.html2dito.utils.NodeUtil;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.TextNode;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeVisitor;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;

import java.util.function.BiConsumer;

public class TagHandlerApplierVisitor implements NodeVisitor<Node> {
    private final DitoTemplateGenerationContext context;
    private final TagHandlerFactory tagHandlerFactory;
    private final TextNodeHandler textNodeHandler;
    private final CommonNodeHandler commonNodeHandler;
    private final ProcessingReportBuilder reportBuilder;

    public TagHandlerApplierVisitor(DitoTemplateGenerationContext context, ProcessingReportBuilder reportBuilder) {
        this.context = context;
        this.reportBuilder = reportBuilder;
        // The handlers are built once per visitor and share its context, so state they keep
        // carries across all visited nodes.
        this.tagHandlerFactory = new DefaultTagHandlerFactory(context);
        this.textNodeHandler = new TextNodeHandler(context);
        this.commonNodeHandler = new CommonNodeHandler(context);
    }

    @Override
    public void head(Node node, int depth) {
        if (!context.shouldSkipHandler(node)) {
            // Labelling runs before reporting and handling, so both of those see any label it
            // adds.
            DitoUnknownTagLabeler.label(node);
            TagInfoReporter.reportInfo(node, reportBuilder, context);
            if (node instanceof Element) {
                context.addMetTag(((Element) node).tagName());
            }
            processNode(node, AbstractNodeHandler::headAction);
        }
    }

    @Override
    public void tail(Node node, int depth) {
        if (!context.shouldSkipHandler(node)) {
            processNode(node, AbstractNodeHandler::tailAction);
        }
    }

    private void processNode(Node node, BiConsumer<AbstractNodeHandler, Node> action) {
        // Blank text nodes reach no handler at all, not even the common one.
        if (!NodeUtil.isBlankTextNode(node)) {
            if (node instanceof Element) {
                Element element = (Element) node;
                // The tag name is recorded once, on head, before mapTag, so the name as met in the
                // source is counted. mapTag may change it before the handler is chosen.
                DitoPreTagHandlerSanitizer.mapTag(element);
                // mapTag runs in both the head and the tail pass, so the tail handler is chosen
                // from the tag name as already mapped.
                Tag currentTag = NodeUtil.createTag(element);
                // When Tag.buildFromId finds no Tag for the name, no tag-specific handler runs,
                // but the common handler below still does.
                if (currentTag != null) {
                    action.accept(tagHandlerFactory.getTagHandler(currentTag), element);
                }
            } else if (node instanceof TextNode) {
                action.accept(textNodeHandler, node);
            }
            action.accept(commonNodeHandler, node);
        }
    }
}
