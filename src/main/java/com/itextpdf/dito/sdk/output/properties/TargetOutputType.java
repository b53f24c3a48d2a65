/*
 * Enum of output kinds, currently only PDF. Jackson serializes each constant as its jsonValue, so
 * PDF is written as the string pdf from TargetOutputTypeConstant.
 */
package com.itextpdf.dito.sdk.output.properties;

import com.fasterxml.jackson.annotation.JsonValue;

public enum TargetOutputType {
    PDF(
        TargetOutputTypeConstant.PDF_JSON_VALUE
    );

    public final String jsonValue;

    private TargetOutputType(String jsonValue) {
        this.jsonValue = jsonValue;
    }

    @JsonValue
    public String getJsonValue() {
        return jsonValue;
    }
}
