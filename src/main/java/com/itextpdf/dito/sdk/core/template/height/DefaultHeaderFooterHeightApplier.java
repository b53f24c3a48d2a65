/*
 * Measures the template's header and footer elements by laying the whole template out with
 * html2pdf into a PDF whose bytes are thrown away, then writes the measured heights back into the
 * template. A first traversal marks header and footer nodes and reports whether any exist; without
 * one, nothing else runs. Otherwise the shared converter properties are switched to a collecting
 * tag worker factory, the template HTML is converted, and the layout-element-to-id map filled
 * during conversion is joined with the renderer tree into an id-to-renderer map.
 * HeightSettingNodeVisitor then uses that map while walking the template body.
 */
package com.itextpdf.dito.sdk.core.template.height;

import com.itextpdf.commons.actions.contexts.IMetaInfo;
import com.itextpdf.dito.sdk.core.template.height.tag.HeaderFooterHeightLayoutElementCollectingTagWorkerFactory;
import com.itextpdf.dito.sdk.core.template.height.visitors.HeaderFooterIdSettingNodeVisitor;
import com.itextpdf.dito.sdk.core.template.height.visitors.HeaderFooterTagsMarkingVisitor;
import com.itextpdf.dito.sdk.core.template.height.visitors.HeightSettingNodeVisitor;
import com.itextpdf.dito.sdk.extension.styledxmlparser.jsoup.template.height.visitor.DisplayNoneSettingNodeVisitor;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.CompositeNodeVisitor;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeTraversor;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeVisitor;
import com.itextpdf.html2pdf.ConverterProperties;
import com.itextpdf.html2pdf.attach.Attacher;
import com.itextpdf.html2pdf.attach.impl.layout.HtmlDocumentRenderer;
import com.itextpdf.kernel.pdf.DocumentProperties;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.layout.element.IElement;
import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.styledxmlparser.IXmlParser;
import com.itextpdf.styledxmlparser.node.IDocumentNode;
import com.itextpdf.styledxmlparser.node.impl.jsoup.JsoupHtmlParser;
import com.itextpdf.styledxmlparser.node.impl.jsoup.node.JsoupDocumentNode;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultHeaderFooterHeightApplier implements HeaderFooterHeightApplier {
    /**
     * Changed in place by applyHeight, so the caller's object keeps the wrapped tag worker
     * factory, the immediate-flush setting and the meta info afterwards.
     */
    private final ConverterProperties baseProperties;

    public DefaultHeaderFooterHeightApplier(ConverterProperties baseProperties) {
        this.baseProperties = baseProperties;
    }

    @Override
    public void applyHeight(Document template) {
        // Must run before conversion: the converted HTML comes from the template's outerHtml, so
        // markings added here are carried into the parsed copy.
        boolean hasHeaderOrFooter = performTagsMarkingIfAnyHeaderFooterPresent(template);
        if(hasHeaderOrFooter) {
            // Wraps the existing factory so ordinary tag workers still build the elements, while
            // header and footer workers also record which layout element belongs to which id.
            HeaderFooterHeightLayoutElementCollectingTagWorkerFactory tagWorkerFactory =
                    new HeaderFooterHeightLayoutElementCollectingTagWorkerFactory(
                            baseProperties.getTagWorkerFactory());
            // Immediate flush off keeps laid-out content in the renderer tree instead of flushing
            // it, so the tree can be walked after conversion.
            baseProperties.setImmediateFlush(false)
                    .setTagWorkerFactory(tagWorkerFactory)
                    .setEventMetaInfo(new DitoMetaInfo());

            IRenderer documentRenderer = convertToDocumentRenderer(template);
            ((HtmlDocumentRenderer) documentRenderer).processWaitingElement();

            Map<String, IRenderer> map = getIdToRendererMap(tagWorkerFactory.getLayoutElementToIdMap(),
                    documentRenderer);
            new NodeTraversor<>(new HeightSettingNodeVisitor(documentRenderer, map)).traverse(template.body());
        }
    }

    /**
     * Joins the element-to-id map with the renderers that display those elements, starting below
     * the document renderer, so the root itself is never matched.
     */
    private Map<String, IRenderer> getIdToRendererMap(Map<IElement, String> layoutElementToIdMap,
            IRenderer documentRenderer) {
        Map<String, IRenderer> map = new HashMap<>();
        processRenderer(layoutElementToIdMap, documentRenderer.getChildRenderers(), map);
        return map;
    }

    /**
     * Depth-first over every renderer; when two renderers show elements with the same id, the one
     * visited later replaces the earlier entry.
     */
    private void processRenderer(Map<IElement, String> layoutElementToIdMap,
            List<IRenderer> renderers, Map<String, IRenderer> idToRendererMap) {
        for (IRenderer renderer : renderers) {
            IElement modelElement = (IElement) renderer.getModelElement();
            if (layoutElementToIdMap.containsKey(modelElement)) {
                String id = layoutElementToIdMap.get(modelElement);
                idToRendererMap.put(id, renderer);
            }
            processRenderer(layoutElementToIdMap, renderer.getChildRenderers(), idToRendererMap);
        }
    }

    /**
     * Only the layout is needed, so the PDF is written to a stream that discards every byte.
     */
    private IRenderer convertToDocumentRenderer(Document template) {
        DocumentProperties documentProperties = new DocumentProperties();
        documentProperties.setEventCountingMetaInfo(new DitoMetaInfo());
        return convertToDocument(template.outerHtml(),
                new PdfDocument(new PdfWriter(new DoNothingOutputStream()), documentProperties),
                baseProperties).getRenderer();
    }

    private com.itextpdf.layout.Document convertToDocument(String html, PdfDocument pdfDocument,
            ConverterProperties converterProperties) {
        IXmlParser parser = new JsoupHtmlParser();
        IDocumentNode doc = parser.parse(html);
        // Applied to the parsed copy's body before attaching, so its changes affect layout but
        // never reach the template itself.
        com.itextpdf.styledxmlparser.jsoup.select.NodeTraversor.traverse(new DisplayNoneSettingNodeVisitor(),
                ((JsoupDocumentNode) doc).getDocument().body());
        return Attacher.attach(doc, pdfDocument, converterProperties);
    }

    /**
     * One traversal runs both visitors on each node through the composite; the result comes from
     * the id-setting visitor alone.
     */
    private boolean performTagsMarkingIfAnyHeaderFooterPresent(Document template) {
        HeaderFooterIdSettingNodeVisitor idSettingVisitor = new HeaderFooterIdSettingNodeVisitor();
        new NodeTraversor<>(new CompositeNodeVisitor(
                Arrays.asList(new NodeVisitor[]{idSettingVisitor, new HeaderFooterTagsMarkingVisitor()})))
                .traverse(template.body());
        return idSettingVisitor.isHeaderOrFooterPresent();
    }

    /**
     * Empty marker passed both as the converter's event meta info and as the PDF document's event
     * counting meta info.
     */
    private static class DitoMetaInfo implements IMetaInfo {
    }

    private static class DoNothingOutputStream extends OutputStream {
        @Override
        public void write(int b) throws IOException {
            // Do nothing
        }
    }
}
