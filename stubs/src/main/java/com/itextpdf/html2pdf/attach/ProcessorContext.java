// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach;

import com.itextpdf.commons.actions.contexts.IMetaInfo;
import com.itextpdf.html2pdf.ConverterProperties;
import com.itextpdf.html2pdf.attach.impl.DefaultTagWorkerFactory;
import com.itextpdf.html2pdf.attach.impl.OutlineHandler;
import com.itextpdf.html2pdf.css.resolve.DefaultCssResolver;
import com.itextpdf.html2pdf.resolver.font.DefaultFontProvider;
import com.itextpdf.html2pdf.resolver.resource.HtmlResourceResolver;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.IElement;
import com.itextpdf.layout.font.FontProvider;
import com.itextpdf.styledxmlparser.css.media.MediaDeviceDescription;

import java.util.HashMap;
import java.util.Map;

/** What the tag workers of one conversion share. */
public class ProcessorContext {
    private final ConverterProperties properties;
    private final FontProvider fontProvider;
    private final ITagWorkerFactory tagWorkerFactory;
    private final HtmlResourceResolver resourceResolver;
    private final OutlineHandler outlineHandler;
    private PdfDocument pdfDocument;
    private DefaultCssResolver cssResolver;
    private int inlineSvgDepth;
    private final Map<String, IElement> runningElements = new HashMap<>();

    /**
     * A null properties argument fails at the first getter here, while the library's constructor
     * falls back to default properties.
     */
    public ProcessorContext(ConverterProperties properties) {
        this.properties = properties;
        this.fontProvider = properties.getFontProvider() != null ? properties.getFontProvider()
                : new DefaultFontProvider();
        this.tagWorkerFactory = properties.getTagWorkerFactory() != null ? properties.getTagWorkerFactory()
                : new DefaultTagWorkerFactory();
        this.resourceResolver = new HtmlResourceResolver(properties.getBaseUri());
        this.outlineHandler = properties.getOutlineHandler();
    }

    public PdfDocument getPdfDocument() {
        return pdfDocument;
    }

    public void reset(PdfDocument pdfDocument) {
        this.pdfDocument = pdfDocument;
        this.inlineSvgDepth = 0;
        this.runningElements.clear();
    }

    public FontProvider getFontProvider() {
        return fontProvider;
    }

    public ITagWorkerFactory getTagWorkerFactory() {
        return tagWorkerFactory;
    }

    public HtmlResourceResolver getResourceResolver() {
        return resourceResolver;
    }

    public OutlineHandler getOutlineHandler() {
        return outlineHandler;
    }

    public DefaultCssResolver getCssResolver() {
        return cssResolver;
    }

    public void setCssResolver(DefaultCssResolver cssResolver) {
        this.cssResolver = cssResolver;
    }

    public boolean isCreateAcroForm() {
        return properties.isCreateAcroForm();
    }

    public boolean isImmediateFlush() {
        return properties.isImmediateFlush();
    }

    public String getBaseUri() {
        return properties.getBaseUri();
    }

    public IMetaInfo getMetaInfo() {
        return properties.getEventMetaInfo();
    }

    public MediaDeviceDescription getDeviceDescription() {
        return properties.getMediaDeviceDescription();
    }

    /** A running element (position: running(name)), shown in page margin boxes. */
    public void putRunningElement(String name, IElement element) {
        runningElements.put(name, element);
    }

    public IElement getRunningElement(String name) {
        return runningElements.get(name);
    }

    /**
     * Counts nesting depth, so each start needs its own end before isProcessingInlineSvg turns
     * false again; the library's context keeps a plain flag that one end call clears.
     */
    public void startProcessingInlineSvg() {
        inlineSvgDepth++;
    }

    public void endProcessingInlineSvg() {
        if (inlineSvgDepth > 0) {
            inlineSvgDepth--;
        }
    }

    public boolean isProcessingInlineSvg() {
        return inlineSvgDepth > 0;
    }
}
