/*
 * Base type for output targets. It can be written as a template header element, and it is
 * serialized polymorphically in JSON, with properties sorted alphabetically. getType names the
 * kind of output, and Jackson ignores it at this level.
 */
package com.itextpdf.dito.sdk.output.properties;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.itextpdf.dito.sdk.core.template.TemplateHeaderElementProperty;
import com.itextpdf.dito.sdk.output.properties.standard.Iso14289;
import com.itextpdf.dito.sdk.output.properties.standard.Iso19005;
import com.itextpdf.dito.sdk.output.properties.standard.Iso32000;

/**
 * Jackson chooses the subtype by name from the type property. A defaultImpl of JsonTypeInfo.class
 * is the annotation's own default, meaning there is no fallback subtype.
 */
@JsonTypeInfo(
    defaultImpl = JsonTypeInfo.class,
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = TargetOutputTypeConstant.TYPE_JSON_PROPERTY
)
@JsonSubTypes({
    // All four subtypes register under the same name, pdf, which is the value PdfStandard writes
    // from getType.
    @JsonSubTypes.Type(value = Iso14289.class, name = TargetOutputTypeConstant.PDF_JSON_VALUE),
    @JsonSubTypes.Type(value = Iso19005.class, name = TargetOutputTypeConstant.PDF_JSON_VALUE),
    @JsonSubTypes.Type(value = Iso32000.class, name = TargetOutputTypeConstant.PDF_JSON_VALUE),
    @JsonSubTypes.Type(value = PdfStandard.class, name = TargetOutputTypeConstant.PDF_JSON_VALUE),
})
@JsonPropertyOrder(alphabetic = true)
public interface TargetOutputInfo extends TemplateHeaderElementProperty {

    @JsonIgnore
    TargetOutputType getType();
}
