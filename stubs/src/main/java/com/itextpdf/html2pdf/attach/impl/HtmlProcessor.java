// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl;

import com.itextpdf.html2pdf.ConverterProperties;
import com.itextpdf.html2pdf.attach.ITagWorker;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.layout.HtmlDocumentRenderer;
import com.itextpdf.html2pdf.attach.impl.layout.PageCountElement;
import com.itextpdf.html2pdf.attach.impl.tags.SpanTagWorker;
import com.itextpdf.html2pdf.css.resolve.DefaultCssResolver;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.RootElement;
import com.itextpdf.layout.element.IElement;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Text;
import com.itextpdf.styledxmlparser.node.IElementNode;
import com.itextpdf.styledxmlparser.node.INode;
import com.itextpdf.styledxmlparser.node.ITextNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Walks the HTML tree: resolves each element's styles, asks the tag worker factory for its worker
 * and calls it in order (constructor, then content and child workers, processEnd,
 * getElementResult); a child's result goes to the nearest ancestor worker that takes it. The html
 * element's worker gives the layout Document.
 */
public class HtmlProcessor {
    /**
     * Only quoted strings, counter(page), counter(pages), attr(name) and element(name) are
     * recognised, and element(name) makes nothing inside pseudo-element content. Anything else in
     * a content value, such as named counters or open-quote, is skipped silently, while the
     * library renders those too.
     */
    private static final Pattern CONTENT_TOKEN = Pattern.compile(
            "\"((?:[^\"\\\\]|\\\\.)*)\"|'((?:[^'\\\\]|\\\\.)*)'|counter\\(\\s*(pages?)\\s*\\)|attr\\(\\s*([^)\\s]+)\\s*\\)"
                    + "|element\\(\\s*([^)\\s]+)\\s*\\)");
    /** Elements whose content is not shown. */
    private static final Set<String> NOT_SHOWN = new HashSet<>(Arrays.asList("head", "style", "script", "title",
            "meta", "link", "template", "noscript"));
    private final ConverterProperties properties;
    private ProcessorContext context;
    private ITagWorker rootWorker;

    public HtmlProcessor(ConverterProperties properties) {
        this.properties = properties;
    }

    public Document processDocument(INode root, PdfDocument pdfDocument) {
        context = new ProcessorContext(properties);
        context.reset(pdfDocument);
        context.setCssResolver(new DefaultCssResolver(root, context));
        List<ITagWorker> ancestors = new ArrayList<>();
        for (INode child : root.childNodes()) {
            visit(child, ancestors);
        }
        if (rootWorker == null || !(rootWorker.getElementResult() instanceof Document)) {
            throw new IllegalStateException("The HTML has no html element to convert");
        }
        return (Document) rootWorker.getElementResult();
    }

    private void visit(INode node, List<ITagWorker> ancestors) {
        if (node instanceof ITextNode) {
            String text = ((ITextNode) node).wholeText();
            String whiteSpace = node.parentNode() instanceof IElementNode
                    ? styleOf((IElementNode) node.parentNode(), "white-space") : null;
            if (whiteSpace == null || !whiteSpace.startsWith("pre")) {
                text = text.replaceAll("[ \\t\\n\\r\\f]+", " ");
            }
            for (int i = ancestors.size() - 1; i >= 0; i--) {
                if (ancestors.get(i).processContent(text, context)) {
                    break;
                }
            }
            return;
        }
        if (!(node instanceof IElementNode)) {
            return;
        }
        IElementNode element = (IElementNode) node;
        if ("head".equals(element.name())) {
            element.childNodes().forEach(this::visitHead);
        }
        if (NOT_SHOWN.contains(element.name())) {
            return;
        }
        Map<String, String> styles = context.getCssResolver().resolveStyles(element);
        if ("none".equals(styles.get("display"))) {
            return;
        }
        ITagWorker worker = context.getTagWorkerFactory().getTagWorker(element, context);
        if (worker == null) {
            for (INode child : element.childNodes()) {
                visit(child, ancestors);
            }
            return;
        }
        if (rootWorker == null) {
            rootWorker = worker;
        }
        if (!context.isProcessingInlineSvg()) {
            ancestors.add(worker);
            addPseudoElement(element, "before", worker);
            for (INode child : element.childNodes()) {
                visit(child, ancestors);
            }
            addPseudoElement(element, "after", worker);
            ancestors.remove(ancestors.size() - 1);
        }
        worker.processEnd(element, context);
        IPropertyContainer result = worker.getElementResult();
        if (worker instanceof SpanTagWorker) {
            for (IPropertyContainer leaf : ((SpanTagWorker) worker).getOwnLeafElements()) {
                CssApplier.apply(styles, leaf);
            }
        } else if (!(result instanceof RootElement)) {
            CssApplier.apply(styles, result);
        }
        if (result != null && element.getAttribute("id") != null) {
            result.setProperty(HtmlDocumentRenderer.ID_PROPERTY, element.getAttribute("id"));
        }
        if (context.getOutlineHandler() != null) {
            context.getOutlineHandler().addOutline(element, result, context.getPdfDocument());
        }
        String position = styles.get("position");
        if (position != null && position.startsWith("running(") && result instanceof IElement) {
            context.putRunningElement(position.substring(8, position.length() - 1).trim(), (IElement) result);
            return;
        }
        for (int i = ancestors.size() - 1; i >= 0; i--) {
            if (ancestors.get(i).processTagChild(worker, context)) {
                break;
            }
        }
    }

    /** The head's title becomes the document information title. */
    private void visitHead(INode node) {
        if (node instanceof IElementNode && "title".equals(((IElementNode) node).name())) {
            StringBuilder title = new StringBuilder();
            node.childNodes().forEach(text -> title.append(((ITextNode) text).wholeText()));
            context.getPdfDocument().getDocumentInfo().setTitle(title.toString().trim().replaceAll("\\s+", " "));
        }
    }

    private static String styleOf(IElementNode element, String property) {
        return element.getStyles() == null ? null : element.getStyles().get(property);
    }

    private void addPseudoElement(IElementNode element, String pseudo, ITagWorker worker) {
        Map<String, String> styles = context.getCssResolver().resolvePseudoElementStyles(element, pseudo);
        if (styles == null || "none".equals(styles.get("display"))) {
            return;
        }
        List<IPropertyContainer> leaves = contentLeaves(styles.get("content"), element, context);
        if (leaves.isEmpty()) {
            return;
        }
        SpanTagWorker pseudoWorker = new SpanTagWorker(element, context) {
            @Override
            public List<IPropertyContainer> getAllElements() {
                return leaves;
            }
        };
        for (IPropertyContainer leaf : leaves) {
            CssApplier.apply(styles, leaf);
        }
        worker.processTagChild(pseudoWorker, context);
    }

    /** The element a page margin box shows for its content value, or null. */
    public static IElement createContent(String content, ProcessorContext context) {
        if (content == null) {
            return null;
        }
        Matcher running = Pattern.compile("^\\s*element\\(\\s*([^)\\s]+)\\s*\\)\\s*$").matcher(content);
        if (running.matches()) {
            return context.getRunningElement(running.group(1));
        }
        List<IPropertyContainer> leaves = contentLeaves(content, null, context);
        if (leaves.isEmpty()) {
            return null;
        }
        Paragraph paragraph = new Paragraph();
        paragraph.setMargin(0);
        for (IPropertyContainer leaf : leaves) {
            paragraph.add((IElement) leaf);
        }
        return paragraph;
    }

    /** Texts and page counters of a CSS content value. */
    private static List<IPropertyContainer> contentLeaves(String content, IElementNode element,
            ProcessorContext context) {
        List<IPropertyContainer> leaves = new ArrayList<>();
        if (content == null) {
            return leaves;
        }
        Matcher m = CONTENT_TOKEN.matcher(content);
        while (m.find()) {
            if (m.group(1) != null || m.group(2) != null) {
                String text = (m.group(1) != null ? m.group(1) : m.group(2)).replaceAll("\\\\(.)", "$1");
                if (!text.isEmpty()) {
                    leaves.add(new Text(text));
                }
            } else if (m.group(3) != null) {
                leaves.add(new PageCountElement("pages".equals(m.group(3))));
            } else if (m.group(4) != null && element != null) {
                String value = element.getAttribute(m.group(4));
                if (value != null && !value.isEmpty()) {
                    leaves.add(new Text(value));
                }
            }
        }
        return leaves;
    }
}
