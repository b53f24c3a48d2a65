/*
 * Product process event tied to a sequence id, carrying the DITO product data and using ON_CLOSE
 * confirmation.
 */
package com.itextpdf.dito.sdk.event;

import com.itextpdf.commons.actions.AbstractProductProcessITextEvent;
import com.itextpdf.commons.actions.confirmations.EventConfirmationType;
import com.itextpdf.commons.actions.sequence.SequenceId;

public class DitoEvent extends AbstractProductProcessITextEvent {
    private final DitoEventType type;

    /**
     * Private, so events are built only through the factory method below, which creates PRODUCE
     * events.
     */
    private DitoEvent(SequenceId sequenceId, DitoEventType type) {
        super(sequenceId, DitoProductData.getInstance(), null, EventConfirmationType.ON_CLOSE);
        this.type = type;
    }

    public static DitoEvent createProducePdfEvent(SequenceId sequenceId) {
        return new DitoEvent(sequenceId, DitoEventType.PRODUCE);
    }

    public DitoEventType getEventTypeAsEnum() {
        return type;
    }

    @Override
    public String getEventType() {
        return type.toString();
    }
}
