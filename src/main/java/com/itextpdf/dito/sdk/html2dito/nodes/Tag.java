package com.itextpdf.dito.sdk.html2dito.nodes;

import com.itextpdf.dito.sdk.util.EnumUtil;

/**
 * Enumeration of HTML tags used by transformer to select
 * corresponding tag handler.
 */
public enum Tag {
    /**
     * Each constant, lowercased, is the HTML tag name it selects a handler for, e.g. H1 for "h1";
     * a tag with no constant has no entry here.
     */
    BODY,
    DIV,
    P,
    H1,
    H2,
    H3,
    H4,
    H5,
    H6,
    LABEL,
    BR,
    UL,
    OL,
    LI,
    TABLE,
    TBODY,
    THEAD,
    TFOOT,
    TR,
    TH,
    TD,
    IMG,
    SVG,
    LINK,
    MAIN,
    SECTION,
    STYLE;

    /**
     * Please pay attention that this method by design should able to parse
     * only values lowercased, words separated with hyphen, i.e.
     * the same strings produced via <code>toPrettyId</code> method
     * for this class.
     *
     * @param tag tag name
     * @return enum value for this tag name
     */
    public static Tag buildFromId(String tag) {
        return EnumUtil.parseFromPrettyId(tag, Tag::valueOf);
    }

    /**
     * Returns a small letters spelling of the enum value in which
     * words are separated with hyphen instead of underscores.
     *
     * @return small letters spelling of enum value with '-' delimiters
     */
    public String toPrettyId() {
        return EnumUtil.prettyId(this);
    }
}
