package com.itextpdf.dito.sdk.output.properties.standard;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * Represents plain PDF 1.7 as defined by ISO 32000.
 *
 * <p>
 * Neither tagging nor font embedding is required.
 */
public class Iso32000 extends AbstractPdfStandard
{
    /**
     * The instance of the {@link	Iso32000}  PDF 1.7 object constrained by ISO 32000
     */
    public static final Iso32000 PDF_1_7 = new Iso32000();
    /**
     * The private constructor makes PDF_1_7 the single instance.
     */
    private Iso32000()
    {
    }

    /**
     * Factory used by the Jackson mapper.
     *
     * @return always {@link #PDF_1_7}
     */
    @JsonCreator
    public static Iso32000 create()
    {
        // No JSON properties are read, so deserialization always yields the shared PDF_1_7
        // instance.
        return PDF_1_7;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isTaggingRequired()
    {
        return false;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isFontEmbeddingRequired()
    {
        return false;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public PdfStandardId getStandard()
    {
        // This is the id written into the template header meta element.
        return PdfStandardId.PDF;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        return "PDF 1.7";
    }
}
