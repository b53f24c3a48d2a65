package com.itextpdf.dito.sdk.event;

/**
 * Class that combines all required constants.
 */
public final class EventConstant {
    private EventConstant() {
    }

    /**
     * Must stay equal to the string of DitoEventType.PRODUCE.
     */
    public static final String PRODUCE_PDF_EVENT_TYPE = "produce-pdf";

}
