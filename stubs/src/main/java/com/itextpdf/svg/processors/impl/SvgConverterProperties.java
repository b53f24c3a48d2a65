// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.svg.processors.impl;

import com.itextpdf.layout.font.FontProvider;
import com.itextpdf.svg.renderers.factories.DefaultSvgNodeRendererFactory;
import com.itextpdf.svg.renderers.factories.ISvgNodeRendererFactory;

/**
 * Holds the renderer factory, font provider and base URI; each setter returns this so calls can
 * chain.
 */
public class SvgConverterProperties {
    private ISvgNodeRendererFactory rendererFactory = new DefaultSvgNodeRendererFactory();
    private FontProvider fontProvider;
    private String baseUri = "";

    public SvgConverterProperties setRendererFactory(ISvgNodeRendererFactory rendererFactory) {
        this.rendererFactory = rendererFactory;
        return this;
    }

    public ISvgNodeRendererFactory getRendererFactory() {
        return rendererFactory;
    }

    public SvgConverterProperties setFontProvider(FontProvider fontProvider) {
        this.fontProvider = fontProvider;
        return this;
    }

    public FontProvider getFontProvider() {
        return fontProvider;
    }

    public SvgConverterProperties setBaseUri(String baseUri) {
        this.baseUri = baseUri;
        return this;
    }

    public String getBaseUri() {
        return baseUri;
    }
}
