/*
 * A width and height pair describing a page. The predefined constants copy the width and height of
 * the same-named iText kernel PageSize values. Custom sizes use the public constructor. rotate
 * returns a new instance with the two dimensions swapped and leaves the original unchanged. Only
 * the two floats are kept, with no reference to the iText object.
 */
package com.itextpdf.dito.sdk.output.properties;

public class PageSize {

    /**
     * Each constant is built once, when the class loads, from iText's size of the same name.
     */
    public static PageSize A0 = new PageSize(com.itextpdf.kernel.geom.PageSize.A0);
    public static PageSize A1 = new PageSize(com.itextpdf.kernel.geom.PageSize.A1);
    public static PageSize A2 = new PageSize(com.itextpdf.kernel.geom.PageSize.A2);
    public static PageSize A3 = new PageSize(com.itextpdf.kernel.geom.PageSize.A3);
    public static PageSize A4 = new PageSize(com.itextpdf.kernel.geom.PageSize.A4);
    public static PageSize A5 = new PageSize(com.itextpdf.kernel.geom.PageSize.A5);
    public static PageSize A6 = new PageSize(com.itextpdf.kernel.geom.PageSize.A6);
    public static PageSize A7 = new PageSize(com.itextpdf.kernel.geom.PageSize.A7);
    public static PageSize A8 = new PageSize(com.itextpdf.kernel.geom.PageSize.A8);
    public static PageSize A9 = new PageSize(com.itextpdf.kernel.geom.PageSize.A9);
    public static PageSize A10 = new PageSize(com.itextpdf.kernel.geom.PageSize.A10);

    public static PageSize B0 = new PageSize(com.itextpdf.kernel.geom.PageSize.B0);
    public static PageSize B1 = new PageSize(com.itextpdf.kernel.geom.PageSize.B1);
    public static PageSize B2 = new PageSize(com.itextpdf.kernel.geom.PageSize.B2);
    public static PageSize B3 = new PageSize(com.itextpdf.kernel.geom.PageSize.B3);
    public static PageSize B4 = new PageSize(com.itextpdf.kernel.geom.PageSize.B4);
    public static PageSize B5 = new PageSize(com.itextpdf.kernel.geom.PageSize.B5);
    public static PageSize B6 = new PageSize(com.itextpdf.kernel.geom.PageSize.B6);
    public static PageSize B7 = new PageSize(com.itextpdf.kernel.geom.PageSize.B7);
    public static PageSize B8 = new PageSize(com.itextpdf.kernel.geom.PageSize.B8);
    public static PageSize B9 = new PageSize(com.itextpdf.kernel.geom.PageSize.B9);
    public static PageSize B10 = new PageSize(com.itextpdf.kernel.geom.PageSize.B10);

    public static PageSize LETTER = new PageSize(com.itextpdf.kernel.geom.PageSize.LETTER);
    public static PageSize LEGAL = new PageSize(com.itextpdf.kernel.geom.PageSize.LEGAL);

    public static PageSize TABLOID = new PageSize(com.itextpdf.kernel.geom.PageSize.TABLOID);
    public static PageSize LEDGER = new PageSize(com.itextpdf.kernel.geom.PageSize.LEDGER);

    public static PageSize EXECUTIVE = new PageSize(com.itextpdf.kernel.geom.PageSize.EXECUTIVE);

    /**
     * The constants carry iText's dimensions, in PDF points.
     */
    private float width;
    private float height;

    /**
     * Stores the values as given, with no range check, so zero or negative sizes are accepted.
     */
    public PageSize(final float width, final float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Private bridge from iText's type. The fully qualified name is needed because this class has
     * the same simple name, PageSize.
     */
    private PageSize(final com.itextpdf.kernel.geom.PageSize iTextPageSize) {
        this(iTextPageSize.getWidth(), iTextPageSize.getHeight());
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * Swaps width and height. A4 at 595 by 842 becomes 842 by 595, and rotating twice gives back
     * the original dimensions.
     */
    public PageSize rotate() {
        return new PageSize(this.height, this.width);
    }

}
