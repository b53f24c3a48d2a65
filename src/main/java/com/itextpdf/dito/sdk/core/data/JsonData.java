package com.itextpdf.dito.sdk.core.data;

/**
 * The data used for template processing passed as json
 */
public class JsonData implements IExplicitTemplateData {
    private String json;

    /**
     * The string is stored as given. Neither null nor malformed JSON is rejected here.
     */
    public JsonData(String json) {
        this.json = json;
    }

    public String getData() {
        return json;
    }

}
