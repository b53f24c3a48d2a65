// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.exceptions.PdfException;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.graphics.color.PDOutputIntent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/** An output intent with its ICC profile; the profile is read when this is made. */
public class PdfOutputIntent {
    private final String outputConditionIdentifier;
    private final String outputCondition;
    private final String registryName;
    private final String info;
    private final byte[] iccProfile;

    public PdfOutputIntent(String outputConditionIdentifier, String outputCondition, String registryName, String info,
            InputStream iccStream) {
        this.outputConditionIdentifier = outputConditionIdentifier;
        this.outputCondition = outputCondition;
        this.registryName = registryName;
        this.info = info;
        try {
            this.iccProfile = iccStream.readAllBytes();
        } catch (IOException e) {
            throw new PdfException("Cannot read the ICC profile", e);
        }
    }

    /** Makes the PDFBox output intent (GTS_PDFA1) for a document. */
    public PDOutputIntent toPDOutputIntent(PDDocument document) {
        try {
            PDOutputIntent intent = new PDOutputIntent(document, new ByteArrayInputStream(iccProfile));
            intent.setOutputConditionIdentifier(outputConditionIdentifier);
            intent.setOutputCondition(outputCondition);
            intent.setRegistryName(registryName);
            intent.setInfo(info);
            return intent;
        } catch (IOException e) {
            throw new PdfException(e);
        }
    }
}
