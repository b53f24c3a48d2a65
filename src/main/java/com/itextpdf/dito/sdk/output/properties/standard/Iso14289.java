package com.itextpdf.dito.sdk.output.properties.standard;

/**
 * Represents 'PDF/UA-1', i.e. PDF with universal accessibility support.
 * <p>
 * This standard requires tagging and font embedding.
 * </p>
 */
public class Iso14289 extends AbstractPdfStandard
{
    /**
     * An instance of {@link Iso14289} constrained as PDF/UA-1
     */
    public static final Iso14289 PDF_UA_1 = new Iso14289();

    /**
     * The private constructor keeps PDF_UA_1 the only instance.
     */
    private Iso14289()
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isTaggingRequired()
    {
        // PDF/UA requires a tagged structure whatever the content.
        return true;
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
        // This id becomes the data-dito-pdf-standard header value.
        return PdfStandardId.PDF_UA;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        return "PDF/UA";
    }
}
