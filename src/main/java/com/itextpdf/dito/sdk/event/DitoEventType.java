/*
 * Event kinds whose toString returns their attribute string, such as "produce-pdf".
 */
package com.itextpdf.dito.sdk.event;

public enum DitoEventType {
    PRODUCE("produce-pdf");

    private final String type;

    DitoEventType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return this.type;
    }
}
