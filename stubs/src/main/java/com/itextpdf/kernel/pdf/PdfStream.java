// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.exceptions.PdfException;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A PDF stream over a PDFBox {@link COSStream}. Canvases append content to a buffer here, which
 * {@link #flushContent()} stores in the stream (the document does it for every such stream on close).
 */
public class PdfStream extends PdfDictionary {
    private ByteArrayOutputStream content;

    public PdfStream() {
        this(new COSStream());
    }

    public PdfStream(COSStream stream) {
        super(stream);
    }

    @Override
    public COSStream getCOSObject() {
        return (COSStream) dictionary;
    }

    /** The buffer that canvases write content operators to; it starts with the stream's current content. */
    public OutputStream getContentOutput(PdfDocument document) {
        if (content == null) {
            content = new ByteArrayOutputStream();
            if (getCOSObject().hasData()) {
                try (InputStream in = getCOSObject().createInputStream()) {
                    in.transferTo(content);
                } catch (IOException e) {
                    throw new PdfException(e);
                }
            }
            if (document != null) {
                document.registerContentStream(this);
            }
        }
        return content;
    }

    /** Stores the content written so far in the PDF stream (compressed). */
    public void flushContent() {
        if (content == null) {
            return;
        }
        try (OutputStream out = getCOSObject().createOutputStream(COSName.FLATE_DECODE)) {
            content.writeTo(out);
        } catch (IOException e) {
            throw new PdfException(e);
        }
    }
}
