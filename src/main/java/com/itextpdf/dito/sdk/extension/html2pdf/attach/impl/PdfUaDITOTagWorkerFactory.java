/*
 * Tag worker factory for PDF/UA output. It gives heading elements their own worker and defers all
 * other tags to the parent's rules.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl;

import com.itextpdf.dito.sdk.core.template.TemplateConstant;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.PdfUaHTagWorker;
import com.itextpdf.dito.sdk.output.PdfProductionContext;
import com.itextpdf.dito.sdk.output.util.PdfUaHeadingNormalizationHelper;
import com.itextpdf.html2pdf.attach.ITagWorker;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.styledxmlparser.node.IElementNode;

public class PdfUaDITOTagWorkerFactory extends DITOTagWorkerFactory {

    private final PdfUaHeadingNormalizationHelper headingNormalizationHelper;

    public PdfUaDITOTagWorkerFactory(PdfProductionContext pdfProductionContext) {
        super(pdfProductionContext);
        // One helper instance is shared by every heading worker this factory creates.
        headingNormalizationHelper = new PdfUaHeadingNormalizationHelper();
    }

    @Override
    public ITagWorker getCustomTagWorker(IElementNode tag, ProcessorContext context) {
        // Runs before the parent's lookups, so a heading tag never reaches the parent's
        // attribute-based choices.
        if (TemplateConstant.HEADINGS.contains(tag.name())) {
            return new PdfUaHTagWorker(tag, context, headingNormalizationHelper);
        }

        return super.getCustomTagWorker(tag, context);
    }
}
