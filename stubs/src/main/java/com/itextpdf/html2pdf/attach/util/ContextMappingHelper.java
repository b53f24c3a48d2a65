// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.util;

import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.svg.processors.impl.SvgConverterProperties;

public final class ContextMappingHelper {
    private ContextMappingHelper() {
    }

    public static SvgConverterProperties mapToSvgConverterProperties(ProcessorContext context) {
        return new SvgConverterProperties().setFontProvider(context.getFontProvider()).setBaseUri(context.getBaseUri());
    }
}
