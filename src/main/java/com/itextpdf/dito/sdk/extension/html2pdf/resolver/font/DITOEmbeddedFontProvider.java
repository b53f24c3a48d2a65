package com.itextpdf.dito.sdk.extension.html2pdf.resolver.font;

/**
 * {@link DITOFontProvider} that does not register the standard PDF fonts.
 *
 */
public class DITOEmbeddedFontProvider extends DITOFontProvider {

    /**
     * Passing false also makes "Noto Serif" the default font family.
     */
    public DITOEmbeddedFontProvider() {
        super(false);
    }
}
