// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf;

import com.itextpdf.html2pdf.attach.ProcessorContext;

/** Makes the processor context of a conversion. */
public final class ProcessorContextCreator {
    private ProcessorContextCreator() {
    }

    public static ProcessorContext createProcessorContext(ConverterProperties properties) {
        return new ProcessorContext(properties == null ? new ConverterProperties() : properties);
    }
}
