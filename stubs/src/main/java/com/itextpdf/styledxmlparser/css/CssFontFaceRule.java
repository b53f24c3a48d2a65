// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css;

import java.util.List;

public class CssFontFaceRule extends CssNestedAtRule {
    public CssFontFaceRule() {
        super("font-face", "");
    }

    public List<CssDeclaration> getProperties() {
        return getBodyDeclarations();
    }
}
