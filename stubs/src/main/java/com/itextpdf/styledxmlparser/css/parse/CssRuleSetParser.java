// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css.parse;

import com.itextpdf.styledxmlparser.css.CssDeclaration;
import com.itextpdf.styledxmlparser.css.CssRuleSet;
import com.itextpdf.styledxmlparser.css.selector.CssSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CssRuleSetParser {
    private CssRuleSetParser() {
    }

    /** "a: b; c: d" to declarations; an "!important" flag stays in the expression. */
    public static List<CssDeclaration> parsePropertyDeclarations(String propertiesStr) {
        List<CssDeclaration> declarations = new ArrayList<>();
        for (String part : CssParseUtil.splitTopLevel(CssParseUtil.stripComments(propertiesStr), ';')) {
            int colon = part.indexOf(':');
            if (colon > 0) {
                String property = part.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String expression = part.substring(colon + 1).trim();
                if (!property.isEmpty() && !expression.isEmpty()) {
                    declarations.add(new CssDeclaration(property, expression));
                }
            }
        }
        return declarations;
    }

    /** One rule set per comma-separated selector, each with its own declarations. */
    public static List<CssRuleSet> parseRuleSet(String selectorStr, String propertiesStr) {
        List<CssRuleSet> ruleSets = new ArrayList<>();
        for (String selector : CssParseUtil.splitTopLevel(selectorStr, ',')) {
            ruleSets.add(new CssRuleSet(new CssSelector(selector), parsePropertyDeclarations(propertiesStr)));
        }
        return ruleSets;
    }
}
