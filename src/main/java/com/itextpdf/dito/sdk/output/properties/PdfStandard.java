/*
 * Describes the PDF standard an output must meet, and parses that choice from JSON or from a
 * template meta element. The constants name fixed instances from Iso32000, Iso14289 and Iso19005,
 * with plain PDF 1.7 as DEFAULT. Both parseFrom paths end in the three-string version. That
 * version maps the pretty id to PdfStandardId, checks the PDF/A part and conformance level, and
 * throws PdfStandardParsingException for any id it cannot map.
 */
package com.itextpdf.dito.sdk.output.properties;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.output.exception.PdfStandardParsingException;
import com.itextpdf.dito.sdk.output.properties.standard.Iso14289;
import com.itextpdf.dito.sdk.output.properties.standard.Iso19005;
import com.itextpdf.dito.sdk.output.properties.standard.Iso32000;
import com.itextpdf.dito.sdk.output.properties.standard.PdfStandardId;
import com.itextpdf.dito.sdk.output.util.PdfStandardUtil;
import com.itextpdf.dito.sdk.util.EnumUtil;

/**
 * Unknown JSON fields are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public interface PdfStandard extends TargetOutputInfo {

    PdfStandard PDF = Iso32000.PDF_1_7;
    PdfStandard PDF_UA = Iso14289.PDF_UA_1;
    PdfStandard PDF_A_2A = Iso19005.PDF_A_2A;
    PdfStandard PDF_A_2B = Iso19005.PDF_A_2B;
    PdfStandard PDF_A_2U = Iso19005.PDF_A_2U;
    PdfStandard PDF_A_3A = Iso19005.PDF_A_3A;
    PdfStandard PDF_A_3B = Iso19005.PDF_A_3B;
    PdfStandard PDF_A_3U = Iso19005.PDF_A_3U;

    /**
     * DEFAULT is the same object as PDF, which is Iso32000.PDF_1_7.
     */
    PdfStandard DEFAULT = PDF;

    /**
     * Null becomes DEFAULT, so callers never receive null from this method.
     */
    static PdfStandard asNotNull(final PdfStandard standard) {
        return standard == null ? DEFAULT : standard;
    }

    /**
     * Any output that is not a PdfStandard, including null, falls back to DEFAULT.
     */
    static PdfStandard asNotNullPdfStandard(final TargetOutputInfo output) {
        return asNotNull(output instanceof PdfStandard ? (PdfStandard) output : null);
    }

    @JsonCreator
    static PdfStandard parseFrom(@JsonProperty("standard") String standard,
            @JsonProperty("pdfAPart") String pdfAPart, @JsonProperty("pdfAConformanceLevel") String pdfAConformanceLevel) {
        // When the pretty id does not yield an enum constant, the switch is skipped and the
        // exception at the end is thrown.
        PdfStandardId standardId = EnumUtil.parseFromPrettyId(standard, PdfStandardId::valueOf);
        if (standardId != null) {
            switch (standardId) {
                case PDF:
                    // The PDF/A arguments are checked before the fixed constant is returned. Their
                    // values never affect which standard is chosen here.
                    PdfStandardUtil.validatePdfAPropertiesAbsence(PdfStandardId.PDF, pdfAPart, pdfAConformanceLevel);
                    return PDF;
                case PDF_UA:
                    PdfStandardUtil.validatePdfAPropertiesAbsence(PdfStandardId.PDF_UA, pdfAPart, pdfAConformanceLevel);
                    return PDF_UA;
                // Only PDF/A builds its result from the part and conformance level, through
                // Iso19005.create, after those two strings are validated.
                case PDF_A:
                    PdfStandardUtil.validatePdfAProperties(pdfAPart, pdfAConformanceLevel);
                    return Iso19005.create(pdfAPart, pdfAConformanceLevel);
                // Any other enum constant falls out of the switch and ends in the exception below.
                default:
                    break;
            }
        }
        // Reached for null, unknown or unhandled ids. The message lists every PdfStandardId pretty
        // id as an accepted value.
        throw PdfStandardParsingException.invalidPdfStandard(standard);
    }

    static PdfStandard parseFrom(final Element meta) {
        // A null meta gives null rather than DEFAULT. Otherwise the three data-dito attributes are
        // passed as standard, part and conformance level.
        return meta == null ? null : parseFrom(
                meta.attr("data-dito-pdf-standard"),
                meta.attr("data-dito-pdf-a-part"),
                meta.attr("data-dito-pdf-a-conformance-level"));
    }

    /**
     * Every PdfStandard reports the PDF output type, serialized under the shared type property.
     */
    @Override
    @JsonProperty(TargetOutputTypeConstant.TYPE_JSON_PROPERTY)
    default TargetOutputType getType() {
        return TargetOutputType.PDF;
    }

    /**
     * Each implementation states its own tagging and font embedding rules.
     */
    boolean isTaggingRequired();

    boolean isFontEmbeddingRequired();

    PdfStandardId getStandard();
}
