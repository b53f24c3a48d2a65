// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.geom.Rectangle;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSNumber;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

/** A PDF array over a PDFBox {@link COSArray}. */
public class PdfArray extends PdfObject {
    private final COSArray array;

    public PdfArray() {
        this(new COSArray());
    }

    public PdfArray(COSArray array) {
        this.array = array;
    }

    /** The array [llx lly urx ury] of a rectangle. */
    public PdfArray(Rectangle rectangle) {
        this(new PDRectangle(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight()).getCOSArray());
    }

    public PdfArray add(PdfObject value) {
        array.add(value.getCOSObject());
        return this;
    }

    public int size() {
        return array.size();
    }

    /** Reads [llx lly urx ury] back into a rectangle. */
    public Rectangle toRectangle() {
        float llx = ((COSNumber) array.getObject(0)).floatValue();
        float lly = ((COSNumber) array.getObject(1)).floatValue();
        float urx = ((COSNumber) array.getObject(2)).floatValue();
        float ury = ((COSNumber) array.getObject(3)).floatValue();
        return new Rectangle(Math.min(llx, urx), Math.min(lly, ury), Math.abs(urx - llx), Math.abs(ury - lly));
    }

    @Override
    public COSArray getCOSObject() {
        return array;
    }
}
