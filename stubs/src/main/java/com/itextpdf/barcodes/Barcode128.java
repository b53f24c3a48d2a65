// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.barcodes;

import com.google.zxing.EncodeHintType;
import com.google.zxing.oned.Code128Writer;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.pdf.PdfDocument;

import java.util.Collections;

/** Code 128, encoded by ZXing (which adds the check character). */
public class Barcode128 extends Barcode1D {
    public enum Barcode128CodeSet {
        A, B, C, AUTO
    }

    private Barcode128CodeSet codeSet = Barcode128CodeSet.AUTO;

    public Barcode128(PdfDocument document, PdfFont font) {
        super(document, font);
    }

    public void setCodeSet(Barcode128CodeSet codeSet) {
        this.codeSet = codeSet;
    }

    @Override
    protected boolean[] getBars() {
        Code128Writer writer = new Code128Writer();
        return codeSet == Barcode128CodeSet.AUTO ? writer.encode(code)
                : writer.encode(code, Collections.singletonMap(EncodeHintType.FORCE_CODE_SET, codeSet.name()));
    }
}
