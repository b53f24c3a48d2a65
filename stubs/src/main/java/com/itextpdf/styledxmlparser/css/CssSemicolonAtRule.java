// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css;

/** An at-rule ending with a semicolon, such as @import or @charset; kept so the sheet prints back whole. */
public class CssSemicolonAtRule extends CssStatement {
    private final String text;

    public CssSemicolonAtRule(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text + ";";
    }
}
