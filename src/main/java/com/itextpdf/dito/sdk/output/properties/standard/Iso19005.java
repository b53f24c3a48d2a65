package com.itextpdf.dito.sdk.output.properties.standard;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.kernel.pdf.PdfAConformanceLevel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * <p>
 * Represents 'PDF/A' with certain 'part' and 'conformance level',
 * i.e. archivable PDF.
 * </p>
 * <p>
 * Font embedding is always required; tagging is required only for conformance level 'A'.
 * Instances are obtained through the predefined constants or {@link #create(PdfAConformanceLevel)}.
 * </p>
 */
public class Iso19005 extends AbstractPdfStandard
{
    /**
     * An instance of {@link Iso19005} constrained as PDF/A-2a
     */
    public static final Iso19005 PDF_A_2A = new Iso19005(PdfAConformanceLevel.PDF_A_2A, true);
    /**
     * An instance of {@link Iso19005} constrained as PDF/A-2b
     */
    public static final Iso19005 PDF_A_2B = new Iso19005(PdfAConformanceLevel.PDF_A_2B, false);
    /**
     * An instance of {@link Iso19005} constrained as PDF/A-2U
     */
    public static final Iso19005 PDF_A_2U = new Iso19005(PdfAConformanceLevel.PDF_A_2U, false);
    /**
     * An instance of {@link Iso19005} constrained as PDF/A-3a
     */
    public static final Iso19005 PDF_A_3A = new Iso19005(PdfAConformanceLevel.PDF_A_3A, true);
    /**
     * An instance of {@link Iso19005} constrained as PDF/A-3b
     */
    public static final Iso19005 PDF_A_3B = new Iso19005(PdfAConformanceLevel.PDF_A_3B, false);
    /**
     * An instance of {@link Iso19005} constrained as PDF/A-3U
     */
    public static final Iso19005 PDF_A_3U = new Iso19005(PdfAConformanceLevel.PDF_A_3U, false);
    /**
     * This maps each supported conformance level to its predefined constant, so lookups return
     * shared instances rather than new objects.
     */
    private static final Map<PdfAConformanceLevel, Iso19005> CONFORMANCE_TO_STANDARD_MAP;
    /**
     * This block must stay below the six constants; placed above them, it would read null fields
     * and fail with a NullPointerException during class initialization.
     */
    static
    {
        Map<PdfAConformanceLevel, Iso19005> local = new HashMap<>();
        // Adding a new constant has no effect on create() unless it is also listed here.
        for (final Iso19005 standard : Arrays.asList(PDF_A_2A, PDF_A_2B, PDF_A_2U, PDF_A_3A, PDF_A_3B, PDF_A_3U))
        {
            local.put(standard.getPdfAConformanceLevel(), standard);
        }
        CONFORMANCE_TO_STANDARD_MAP = local;
    }
    private final PdfAConformanceLevel pdfAConformanceLevel;
    private final boolean taggingRequired;
    /**
     * The private constructor limits instances to the constants above. taggingRequired is passed
     * explicitly instead of being derived from the level.
     */
    private Iso19005(PdfAConformanceLevel pdfAConformanceLevel, boolean taggingRequired)
    {
        this.pdfAConformanceLevel = pdfAConformanceLevel;
        this.taggingRequired = taggingRequired;
    }
    /**
     * Looks up the predefined {@link Iso19005} matching the given conformance level.
     *
     * @param pdfAConformanceLevel the certain {@link PdfAConformanceLevel}
     * @return the matching {@link Iso19005}, or {@code null} if the level is {@code null}
     * or not supported
     */
    public static Iso19005 create(PdfAConformanceLevel pdfAConformanceLevel)
    {
        // Levels without a constant here, such as part 1, yield null rather than a new instance,
        // so callers must handle null.
        return (pdfAConformanceLevel != null) ? CONFORMANCE_TO_STANDARD_MAP.get(pdfAConformanceLevel) : null;
    }
    /**
     * Factory used by the Jackson mapper to resolve an {@link Iso19005}
     * from its part and conformance level.
     *
     * @param pdfAPart             a particular PDF/A part, considered to be matched with pdfAConformanceLevel
     * @param pdfAConformanceLevel a particular level of conformance for ISO file,
     *                             considered to be matched with pdfAPart
     * @return the matching {@link Iso19005}, or {@code null} if none matches
     */
    @JsonCreator
    public static Iso19005 create(@JsonProperty("pdfAPart") String pdfAPart, @JsonProperty("pdfAConformanceLevel") String pdfAConformanceLevel)
    {
        // Part and level are combined into a PdfAConformanceLevel first. A combination that fails
        // to resolve, or resolves to an unmapped level, gives null.
        return create(PdfAConformanceLevel.getConformanceLevel(pdfAPart, pdfAConformanceLevel));
    }
    /**
     * Gets a represented {@link PdfAConformanceLevel} by
     * the {@link Iso19005}.
     *
     * @return a {@link PdfAConformanceLevel} representation that the {@link Iso19005} contains.
     */
    @JsonIgnore
    public PdfAConformanceLevel getPdfAConformanceLevel()
    {
        return pdfAConformanceLevel;
    }
    /**
     * Gets the PDF/A part as a string.
     *
     * @return a part identification in a string format.
     */
    @JsonProperty("pdfAPart")
    public String getPdfAPartAsString()
    {
        // For example, PDF_A_3B gives "3".
        return pdfAConformanceLevel.getPart();
    }
    /**
     * Gets the conformance level as a lower-case string.
     *
     * @return the conformance level as a string representation stated as a
     * level in the {@link Iso19005}
     */
    @JsonProperty("pdfAConformanceLevel")
    public String getPdfAConformanceLevelAsString()
    {
        // Locale.ROOT keeps the result stable under any default locale, for example "B" becomes
        // "b". Jackson writes this lower-case form, so create() must accept it back.
        return pdfAConformanceLevel.getConformance().toLowerCase(Locale.ROOT);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isTaggingRequired()
    {
        // This is true only for PDF_A_2A and PDF_A_3A.
        return taggingRequired;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isFontEmbeddingRequired()
    {
        return true;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public PdfStandardId getStandard()
    {
        return PdfStandardId.PDF_A;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public Element toHeaderElement(Document template)
    {
        // For example, PDF_A_2U adds data-dito-pdf-a-part="2" and
        // data-dito-pdf-a-conformance-level="u" to the base meta element.
        return super.toHeaderElement(template)
                .attr("data-dito-pdf-a-part", getPdfAPartAsString())
                .attr("data-dito-pdf-a-conformance-level", getPdfAConformanceLevelAsString());
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        // Unlike the serialized form, this keeps the library's letter case, for example "PDF/A
        // 2B".
        return "PDF/A " + pdfAConformanceLevel.getPart() + pdfAConformanceLevel.getConformance();
    }
}
