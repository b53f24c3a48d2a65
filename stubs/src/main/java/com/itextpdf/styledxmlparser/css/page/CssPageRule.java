// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css.page;

import com.itextpdf.styledxmlparser.css.CssNestedAtRule;

/** @page with its page selector (such as ":first" or empty); margin boxes are its nested statements. */
public class CssPageRule extends CssNestedAtRule {
    public CssPageRule(String pageSelector) {
        super("page", pageSelector);
    }
}
