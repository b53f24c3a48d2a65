// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css.page;

import com.itextpdf.styledxmlparser.css.CssNestedAtRule;

/** A page margin box such as @top-left. */
public class CssMarginRule extends CssNestedAtRule {
    public CssMarginRule(String marginBoxName) {
        super(marginBoxName, "");
    }
}
