package com.itextpdf.dito.sdk.output.properties.standard;

import com.fasterxml.jackson.annotation.JsonValue;
import com.itextpdf.dito.sdk.util.EnumUtil;

/**
 * Identifiers of the supported PDF standards.
 */
public enum PdfStandardId
{
    /**
     * Renaming a constant changes its JSON form and the header attribute value, both of which come
     * from prettyId.
     */
    PDF,
    PDF_UA,
    PDF_A;
    /**
     * The value used by Jackson to serialize the identifier.
     * @return Standards identifier.
     */
    @JsonValue
    public String toPrettyId()
    {
        // @JsonValue makes this string the serialized identifier as well as the meta attribute
        // value.
        return EnumUtil.prettyId(this);
    }
}
