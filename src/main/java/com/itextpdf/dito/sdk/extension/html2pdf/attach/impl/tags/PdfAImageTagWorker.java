/*
 * Lets the parent build the image. processEnd does not call super; if the image XObject's colour
 * space is the plain DeviceCMYK name, it replaces that entry with the supplied default CMYK colour
 * space object.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.tags.ImgTagWorker;
import com.itextpdf.kernel.pdf.PdfName;
import com.itextpdf.kernel.pdf.colorspace.PdfColorSpace;
import com.itextpdf.kernel.pdf.xobject.PdfXObject;
import com.itextpdf.layout.element.Image;
import com.itextpdf.styledxmlparser.node.IElementNode;

public class PdfAImageTagWorker extends ImgTagWorker {

    private final PdfColorSpace defaultCmykColorSpace;

    public PdfAImageTagWorker(IElementNode element, ProcessorContext context, PdfColorSpace defaultCmykColorSpace) {
        super(element, context);
        this.defaultCmykColorSpace = defaultCmykColorSpace;
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
        // Replace the DeviceCMYK color space of the image with the default CMYK color space
        if (getElementResult() != null) {
            final Image outerImage =  getElementResult();
            final PdfXObject xObject = outerImage.getXObject();
            // getAsName returns null when the entry is not a name, for example an array-form
            // colour space, so only a bare DeviceCMYK entry is replaced.
            if (PdfName.DeviceCMYK.equals(xObject.getPdfObject().getAsName(PdfName.ColorSpace))) {
                xObject.getPdfObject().put(PdfName.ColorSpace, defaultCmykColorSpace.getPdfObject());
            }
        }
    }

    @Override
    public Image getElementResult() {
        return (Image) super.getElementResult();
    }
}
