// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.geom;

/** A page size; the constants are in points (ISO sizes converted from millimetres and rounded). */
public class PageSize extends Rectangle {
    public static final PageSize A0 = mm(841, 1189);
    public static final PageSize A1 = mm(594, 841);
    public static final PageSize A2 = mm(420, 594);
    public static final PageSize A3 = mm(297, 420);
    public static final PageSize A4 = mm(210, 297);
    public static final PageSize A5 = mm(148, 210);
    public static final PageSize A6 = mm(105, 148);
    public static final PageSize A7 = mm(74, 105);
    public static final PageSize A8 = mm(52, 74);
    public static final PageSize A9 = mm(37, 52);
    public static final PageSize A10 = mm(26, 37);
    public static final PageSize B0 = mm(1000, 1414);
    public static final PageSize B1 = mm(707, 1000);
    public static final PageSize B2 = mm(500, 707);
    public static final PageSize B3 = mm(353, 500);
    public static final PageSize B4 = mm(250, 353);
    public static final PageSize B5 = mm(176, 250);
    public static final PageSize B6 = mm(125, 176);
    public static final PageSize B7 = mm(88, 125);
    public static final PageSize B8 = mm(62, 88);
    public static final PageSize B9 = mm(44, 62);
    public static final PageSize B10 = mm(31, 44);
    public static final PageSize LETTER = new PageSize(612, 792);
    public static final PageSize LEGAL = new PageSize(612, 1008);
    public static final PageSize TABLOID = new PageSize(792, 1224);
    public static final PageSize LEDGER = new PageSize(1224, 792);
    public static final PageSize EXECUTIVE = new PageSize(522, 756);

    public PageSize(float width, float height) {
        super(0, 0, width, height);
    }

    public PageSize(Rectangle box) {
        super(box.getX(), box.getY(), box.getWidth(), box.getHeight());
    }

    private static PageSize mm(float widthMm, float heightMm) {
        return new PageSize(Math.round(widthMm * 72 / 25.4f), Math.round(heightMm * 72 / 25.4f));
    }
}
