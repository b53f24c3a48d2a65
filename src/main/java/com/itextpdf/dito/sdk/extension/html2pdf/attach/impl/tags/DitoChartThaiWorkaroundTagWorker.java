/*
 * Converts an SVG element into a layout Image in the same way as the standard SVG tag worker, but
 * with a renderer factory that replaces every SVG text-leaf renderer. The replacement lays the
 * leaf's text out as a layout Paragraph through the font provider with the "Noto Sans" family,
 * then writes the resulting glyph lines onto the SVG canvas. The constructor processes the SVG and
 * starts inline SVG processing, and processEnd turns the result into an Image. Child content and
 * child tags are ignored. The font that layout picked for each text run is read from a private
 * field by reflection.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.commons.actions.contexts.IMetaInfo;
import com.itextpdf.html2pdf.attach.ITagWorker;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.tags.SvgTagWorker;
import com.itextpdf.html2pdf.attach.util.AccessiblePropHelper;
import com.itextpdf.html2pdf.attach.util.ContextMappingHelper;
import com.itextpdf.html2pdf.util.SvgProcessingUtil;
import com.itextpdf.io.font.otf.GlyphLine;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.layout.Canvas;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.font.FontProvider;
import com.itextpdf.layout.layout.LayoutArea;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.properties.Property;
import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.renderer.LineRenderer;
import com.itextpdf.layout.renderer.MetaInfoContainer;
import com.itextpdf.layout.renderer.ParagraphRenderer;
import com.itextpdf.layout.renderer.TextRenderer;
import com.itextpdf.styledxmlparser.node.IElementNode;
import com.itextpdf.svg.exceptions.SvgProcessingException;
import com.itextpdf.svg.processors.ISvgProcessorResult;
import com.itextpdf.svg.processors.impl.DefaultSvgProcessor;
import com.itextpdf.svg.processors.impl.SvgConverterProperties;
import com.itextpdf.svg.renderers.ISvgNodeRenderer;
import com.itextpdf.svg.renderers.SvgDrawContext;
import com.itextpdf.svg.renderers.factories.DefaultSvgNodeRendererFactory;
import com.itextpdf.svg.renderers.impl.TextLeafSvgNodeRenderer;

import java.lang.reflect.Field;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SVG tag worker for charts that draws SVG text leaves through layout paragraphs,
 * so that the text is shaped with the layout font machinery (e.g. for Thai text).
 */
public class DitoChartThaiWorkaroundTagWorker implements ITagWorker {

    /**
     * Entries from this class are logged under the SvgTagWorker logger name.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SvgTagWorker.class);

    /**
     * The family requested for every text leaf; the font actually used depends on how the font
     * provider matches it.
     */
    private static final String FONT_FAMILY_NAME = "Noto Sans";

    /**
     * The key under which a text leaf's character content is stored in attributesAndStyles.
     */
    private static final String TEXT_CONTENT = "text_content";

    /**
     * Width of the throwaway paragraph and both sides of its layout area; text wider than this
     * wraps into several lines, and showText writes them one after another in the same text
     * object.
     */
    private static final Integer ELEMENT_DUMMY_SIZE = 1000;

    /**
     * The private TextRenderer field read by getFont; it is looked up on the runtime class, so a
     * renderer class that does not declare it makes getFont throw IllegalStateException.
     */
    private static final String FONT_FIELD_NAME = "font";

    /** The svg image. */
    private Image svgImage = null;

    /** The processing result. */
    private ISvgProcessorResult processingResult = null;

    /**
     * Creates a new {@link DitoChartThaiWorkaroundTagWorker} instance.
     *
     * @param element the element
     * @param context the context
     */
    public DitoChartThaiWorkaroundTagWorker(IElementNode element, ProcessorContext context) {
        // Converter properties are derived from the pdfHTML context, and only the renderer factory
        // is replaced.
        SvgConverterProperties props = ContextMappingHelper.mapToSvgConverterProperties(context);
        props.setRendererFactory(new CustomTextLeafOverridingSvgNodeRendererFactory(new DitoMetaInfo()));
        try {
            // If processing throws, processingResult stays null, so processEnd builds no image and
            // getElementResult returns null.
            processingResult = new DefaultSvgProcessor().process(element, props);
        } catch (SvgProcessingException e) {
            LOGGER.error("Unable to process an SVG element", e);
        }
        context.startProcessingInlineSvg();
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
        // Creating the image, setting the lang attribute and ending inline SVG processing all
        // require both a PDF document and a processing result; otherwise svgImage stays null.
        if (context.getPdfDocument() != null && processingResult != null) {
            SvgProcessingUtil svgProcessingUtil = new SvgProcessingUtil(context.getResourceResolver());
            svgImage = svgProcessingUtil.createImageFromProcessingResult(processingResult, context.getPdfDocument());
            // Copies the element's language onto the image for tagged output.
            AccessiblePropHelper.trySetLangAttribute(svgImage, element);
            context.endProcessingInlineSvg();
        }
    }

    @Override
    public boolean processContent(String content, ProcessorContext context) {
        // Do nothing
        return false;
    }

    @Override
    public boolean processTagChild(ITagWorker childTagWorker, ProcessorContext context) {
        // Do nothing
        return false;
    }

    @Override
    public IPropertyContainer getElementResult() {
        // Null until processEnd has produced an image.
        return svgImage;
    }

    /**
     * Every node named ":text-leaf" gets a custom renderer that shares one meta info instance; all
     * other tags use the default renderers.
     */
    private static class CustomTextLeafOverridingSvgNodeRendererFactory extends DefaultSvgNodeRendererFactory {

        private final IMetaInfo metaInfo;

        private CustomTextLeafOverridingSvgNodeRendererFactory(IMetaInfo metaInfo) {
            this.metaInfo = metaInfo;
        }

        @Override
        public ISvgNodeRenderer createSvgNodeRendererForTag(IElementNode tag, ISvgNodeRenderer parent) {
            // substitute the custom renderer for text leaves
            if (":text-leaf".equals(tag.name())) {
                return new CustomTextLeafSvgNodeRenderer(metaInfo);
            } else {
                return super.createSvgNodeRendererForTag(tag, parent);
            }
        }
    }

    private static class CustomTextLeafSvgNodeRenderer extends TextLeafSvgNodeRenderer {

        private final IMetaInfo metaInfo;

        private CustomTextLeafSvgNodeRenderer(IMetaInfo metaInfo) {
            this.metaInfo = metaInfo;
        }

        @Override
        public ISvgNodeRenderer createDeepCopy() {
            // Copies must stay of the custom type so that duplicated text leaves keep drawing
            // through a paragraph; the meta info is shared rather than copied.
            CustomTextLeafSvgNodeRenderer deepCopy = new CustomTextLeafSvgNodeRenderer(metaInfo);
            deepCopyAttributesAndStyles(deepCopy);
            return deepCopy;
        }

        @Override
        protected void doDraw(SvgDrawContext context) {
            // Leaves without text content draw nothing.
            if (attributesAndStyles != null && attributesAndStyles.containsKey(TEXT_CONTENT)) {
                PdfCanvas currentCanvas = context.getCurrentCanvas();
                // Moves the text position by the offset the SVG context has accumulated for this
                // leaf before any glyphs are written.
                currentCanvas.moveText(context.getTextMove()[0], context.getTextMove()[1]);
                // The paragraph is laid out in a 1000 by 1000 area on page 1 only, so that its
                // LineRenderers and their TextRenderers with fonts and glyph lines exist; the
                // computed positions are not used.
                ParagraphRenderer paragraphRenderer = createParagraphRenderer(currentCanvas, context.getFontProvider());
                // Force layout to initialize LineRenderers
                paragraphRenderer.layout(new LayoutContext(new LayoutArea(1, new Rectangle(
                        ELEMENT_DUMMY_SIZE, ELEMENT_DUMMY_SIZE))));
                // Writes the laid-out glyphs at the current text position on the SVG canvas.
                showText(currentCanvas, paragraphRenderer);
            }
        }

        private ParagraphRenderer createParagraphRenderer(PdfCanvas currentCanvas, FontProvider fontProvider) {
            String initialText = attributesAndStyles.get(TEXT_CONTENT);
            Paragraph p = new Paragraph(initialText);
            // Matches the dummy layout area, so wrapping happens only beyond 1000 units.
            p.setWidth(ELEMENT_DUMMY_SIZE);
            p.setProperty(Property.FONT_PROVIDER, fontProvider);
            p.setFontFamily(FONT_FAMILY_NAME);
            // The cast relies on a Paragraph producing a ParagraphRenderer as the root of its
            // renderer subtree.
            ParagraphRenderer paragraphRenderer = (ParagraphRenderer) p.createRendererSubTree();
            // A throwaway layout Canvas over the same PdfCanvas provides the root renderer that
            // layout needs; the A4 size does not limit where the glyphs are drawn.
            paragraphRenderer.setParent(new Canvas(currentCanvas, PageSize.A4).getRenderer());
            // Attaches the shared DitoMetaInfo under META_INFO on the paragraph renderer.
            paragraphRenderer.setProperty(Property.META_INFO, new MetaInfoContainer(metaInfo));
            return paragraphRenderer;
        }

        private void showText(PdfCanvas currentCanvas, ParagraphRenderer paragraphRenderer) {
            for (LineRenderer lineRenderer : paragraphRenderer.getLines()) {
                for (IRenderer iElementRenderer : lineRenderer.getChildRenderers()) {
                    // The paragraph holds only text built from one string, so its line children
                    // are expected to be TextRenderers; any other renderer type would cause a
                    // ClassCastException.
                    TextRenderer elementRenderer = (TextRenderer) iElementRenderer;
                    GlyphLine text = elementRenderer.getText();
                    PdfFont pdfFont = getFont(elementRenderer);
                    // The size comes from the canvas graphics state already in effect, not from
                    // the paragraph, so layout supplies only the font choice and the glyphs.
                    float fontSize = currentCanvas.getGraphicsState().getFontSize();
                    currentCanvas.setFontAndSize(pdfFont, fontSize);
                    // Writes the glyph line exactly as layout shaped it, keeping its glyph
                    // substitutions instead of re-encoding the raw string.
                    currentCanvas.showText(text);
                }
            }
        }

        private PdfFont getFont(TextRenderer textRenderer) {
            try {
                Field fontField = textRenderer.getClass().getDeclaredField(FONT_FIELD_NAME);
                fontField.setAccessible(true);
                return (PdfFont) fontField.get(textRenderer);
            } catch (Exception e) {
                // Any reflection failure aborts drawing this leaf with an unchecked exception.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Empty marker type whose single instance is shared by the factory and all text-leaf
     * renderers.
     */
    private static final class DitoMetaInfo implements IMetaInfo {
    }
}
