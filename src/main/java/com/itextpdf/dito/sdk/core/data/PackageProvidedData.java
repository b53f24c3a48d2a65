package com.itextpdf.dito.sdk.core.data;

/**
 * The data used for template processing, referenced by its name
 * among the data provided with the package.
 */
public class PackageProvidedData implements ITemplateData {

    private String providedDataName;

    /**
     * Only the name is stored. A null or unknown name is not checked here.
     */
    public PackageProvidedData(String providedDataName) {
        this.providedDataName = providedDataName;
    }

    public String getName() {
        return providedDataName;
    }
}
