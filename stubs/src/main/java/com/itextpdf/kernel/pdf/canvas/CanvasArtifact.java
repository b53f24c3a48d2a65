// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf.canvas;

import com.itextpdf.kernel.pdf.PdfName;

/** Marks canvas content as an artifact. */
public class CanvasArtifact extends CanvasTag {
    public CanvasArtifact() {
        super(PdfName.Artifact);
    }
}
