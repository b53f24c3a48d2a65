// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.actions.events;

import com.itextpdf.commons.actions.IEvent;
import com.itextpdf.commons.actions.sequence.SequenceId;
import com.itextpdf.kernel.pdf.PdfDocument;

/** Links a document to the sequence of events it was made in. */
public class LinkDocumentIdEvent implements IEvent {
    private final PdfDocument document;
    private final SequenceId sequenceId;

    public LinkDocumentIdEvent(PdfDocument document, SequenceId sequenceId) {
        this.document = document;
        this.sequenceId = sequenceId;
    }
}
