package com.itextpdf.dito.sdk.core.data;

/**
 * The data used for template processing passed as xml string
 */
public class XmlData implements IExplicitTemplateData {

    /**
     * Enum with possible mapping modes
     */
    public enum MappingMode {
        DEFAULT,
        LOSSLESS,
        IGNORE_ATTRIBUTES
    }

    private MappingMode mappingMode;
    private String xmlData;

    /**
     * Neither argument is checked, so a null mapping mode reaches callers of getMappingMode
     * unchanged.
     */
    public XmlData(final String xmlData, final MappingMode mappingMode) {
        this.mappingMode = mappingMode;
        this.xmlData = xmlData;
    }

    public String getData() {
        return xmlData;
    }

    public MappingMode getMappingMode() {
        return mappingMode;
    }

}
