/*
 * Tag worker factory for PDF/A output. It sends images, and img pseudo-elements, to a PDF/A image
 * worker and leaves every other element to the parent's rules.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl;

import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.PdfAImageTagWorker;
import com.itextpdf.dito.sdk.output.PdfProductionContext;
import com.itextpdf.dito.sdk.output.util.IccUtil;
import com.itextpdf.html2pdf.attach.ITagWorker;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.kernel.pdf.colorspace.PdfColorSpace;
import com.itextpdf.styledxmlparser.css.pseudo.CssPseudoElementUtil;
import com.itextpdf.styledxmlparser.node.IElementNode;

public class PdfADITOTagWorkerFactory extends DITOTagWorkerFactory {

    private final PdfColorSpace defaultCmykColorSpace;

    public PdfADITOTagWorkerFactory(PdfProductionContext pdfProductionContext) {
        super(pdfProductionContext);
        // Built once per factory and passed to every image worker it creates.
        defaultCmykColorSpace = IccUtil.createDefaultCmykColorSpace();
    }

    @Override
    public ITagWorker getCustomTagWorker(IElementNode tag, ProcessorContext context) {
        // Checked before the parent's rules, so an img carrying data-dito-element, such as a
        // chart, still gets the image worker.
        if ("img".equals(tag.name()) || CssPseudoElementUtil.createPseudoElementTagName("img").equals(tag.name())) {
            return new PdfAImageTagWorker(tag, context, defaultCmykColorSpace);
        }
        return super.getCustomTagWorker(tag, context);
    }
}
