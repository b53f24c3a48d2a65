// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf;

import com.itextpdf.commons.actions.contexts.IMetaInfo;
import com.itextpdf.html2pdf.attach.ITagWorkerFactory;
import com.itextpdf.html2pdf.attach.impl.OutlineHandler;
import com.itextpdf.layout.font.FontProvider;
import com.itextpdf.styledxmlparser.css.media.MediaDeviceDescription;

/** The settings of a conversion. */
public class ConverterProperties {
    private String baseUri = "";
    private boolean createAcroForm;
    private IMetaInfo metaInfo;
    private FontProvider fontProvider;
    private boolean immediateFlush = true;
    private ITagWorkerFactory tagWorkerFactory;
    private MediaDeviceDescription mediaDeviceDescription;
    private OutlineHandler outlineHandler;

    public ConverterProperties() {
    }

    /**
     * The library's class also has further settings, such as the charset and the CSS applier
     * factory; this class neither holds nor copies them.
     */
    public ConverterProperties(ConverterProperties other) {
        this.baseUri = other.baseUri;
        this.createAcroForm = other.createAcroForm;
        this.metaInfo = other.metaInfo;
        this.fontProvider = other.fontProvider;
        this.immediateFlush = other.immediateFlush;
        this.tagWorkerFactory = other.tagWorkerFactory;
        this.mediaDeviceDescription = other.mediaDeviceDescription;
        this.outlineHandler = other.outlineHandler;
    }

    public String getBaseUri() {
        return baseUri;
    }

    public ConverterProperties setBaseUri(String baseUri) {
        this.baseUri = baseUri;
        return this;
    }

    public boolean isCreateAcroForm() {
        return createAcroForm;
    }

    public ConverterProperties setCreateAcroForm(boolean createAcroForm) {
        this.createAcroForm = createAcroForm;
        return this;
    }

    public IMetaInfo getEventMetaInfo() {
        return metaInfo;
    }

    public ConverterProperties setEventMetaInfo(IMetaInfo metaInfo) {
        this.metaInfo = metaInfo;
        return this;
    }

    public FontProvider getFontProvider() {
        return fontProvider;
    }

    public ConverterProperties setFontProvider(FontProvider fontProvider) {
        this.fontProvider = fontProvider;
        return this;
    }

    public boolean isImmediateFlush() {
        return immediateFlush;
    }

    public ConverterProperties setImmediateFlush(boolean immediateFlush) {
        this.immediateFlush = immediateFlush;
        return this;
    }

    public ITagWorkerFactory getTagWorkerFactory() {
        return tagWorkerFactory;
    }

    public ConverterProperties setTagWorkerFactory(ITagWorkerFactory tagWorkerFactory) {
        this.tagWorkerFactory = tagWorkerFactory;
        return this;
    }

    public MediaDeviceDescription getMediaDeviceDescription() {
        return mediaDeviceDescription;
    }

    public ConverterProperties setMediaDeviceDescription(MediaDeviceDescription mediaDeviceDescription) {
        this.mediaDeviceDescription = mediaDeviceDescription;
        return this;
    }

    public OutlineHandler getOutlineHandler() {
        return outlineHandler;
    }

    public ConverterProperties setOutlineHandler(OutlineHandler outlineHandler) {
        this.outlineHandler = outlineHandler;
        return this;
    }
}
