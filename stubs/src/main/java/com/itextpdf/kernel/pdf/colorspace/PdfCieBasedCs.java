// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf.colorspace;

import com.itextpdf.kernel.exceptions.PdfException;
import com.itextpdf.kernel.pdf.PdfArray;
import com.itextpdf.kernel.pdf.PdfObject;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** CIE-based colour spaces. */
public abstract class PdfCieBasedCs extends PdfColorSpace {
    /** An ICC-based colour space: [/ICCBased stream], with /N read from the profile header. */
    public static class IccBased extends PdfCieBasedCs {
        private final PdfArray pdfObject;

        public IccBased(InputStream iccStream) {
            try {
                byte[] profile = iccStream.readAllBytes();
                String space = new String(profile, 16, 4, java.nio.charset.StandardCharsets.US_ASCII);
                // Only CMYK and GRAY headers change the count here; every other space gets 3,
                // unlike iText, whose profile reader gives each known space its own count.
                int components = "CMYK".equals(space) ? 4 : "GRAY".equals(space) ? 1 : 3;
                COSStream stream = new COSStream();
                stream.setInt(COSName.N, components);
                try (OutputStream out = stream.createOutputStream(COSName.FLATE_DECODE)) {
                    out.write(profile);
                }
                COSArray array = new COSArray();
                array.add(COSName.ICCBASED);
                array.add(stream);
                pdfObject = new PdfArray(array);
            } catch (IOException e) {
                throw new PdfException("Cannot read the ICC profile", e);
            }
        }

        @Override
        public PdfObject getPdfObject() {
            return pdfObject;
        }
    }
}
