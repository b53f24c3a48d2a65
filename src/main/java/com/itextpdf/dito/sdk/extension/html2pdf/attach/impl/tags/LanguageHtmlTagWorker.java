/*
 * Copies the html element's lang attribute, trimmed, into the PDF catalog's Lang entry, reaching
 * the PDF document through the Document that the parent worker produces.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.tags.HtmlTagWorker;
import com.itextpdf.kernel.pdf.PdfString;
import com.itextpdf.layout.Document;
import com.itextpdf.styledxmlparser.node.IElementNode;

public class LanguageHtmlTagWorker extends HtmlTagWorker {

    public LanguageHtmlTagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
        String languageAttr = element.getAttribute("lang");
        if (languageAttr != null) {
            String trimmedValue = languageAttr.trim();
            // For example, " en-US " is stored as "en-US"; a missing or blank attribute leaves the
            // catalog untouched.
            if (!trimmedValue.isEmpty()) {
                ((Document) this.getElementResult()).getPdfDocument().getCatalog().setLang(new PdfString(trimmedValue));
            }
        }
    }
}
