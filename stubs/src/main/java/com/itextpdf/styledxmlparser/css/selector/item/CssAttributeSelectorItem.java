// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css.selector.item;

import com.itextpdf.styledxmlparser.css.parse.CssParseUtil;
import com.itextpdf.styledxmlparser.node.IElementNode;
import com.itextpdf.styledxmlparser.node.INode;

import java.util.Arrays;

/** Built from the bracketed text, e.g. {@code [name]} or {@code [name="value"]} (also ~=, |=, ^=, $=, *=). */
public class CssAttributeSelectorItem implements ICssSelectorItem {
    private final String property;
    private final String matchSymbol;
    private final String value;

    public CssAttributeSelectorItem(String attrSelector) {
        String inner = attrSelector.trim();
        inner = inner.substring(inner.startsWith("[") ? 1 : 0, inner.endsWith("]") ? inner.length() - 1 : inner.length());
        int eq = inner.indexOf('=');
        if (eq < 0) {
            property = inner.trim();
            matchSymbol = null;
            value = null;
        } else {
            boolean prefixed = eq > 0 && "~|^$*".indexOf(inner.charAt(eq - 1)) >= 0;
            int nameEnd = prefixed ? eq - 1 : eq;
            property = inner.substring(0, nameEnd).trim();
            matchSymbol = inner.substring(nameEnd, eq + 1);
            value = CssParseUtil.unquote(inner.substring(eq + 1));
        }
    }

    @Override
    public int getSpecificity() {
        return 100;
    }

    @Override
    public boolean matches(INode node) {
        String attr = node instanceof IElementNode ? ((IElementNode) node).getAttribute(property) : null;
        if (attr == null) {
            return false;
        }
        if (matchSymbol == null) {
            return true;
        }
        switch (matchSymbol) {
            case "=":
                return attr.equals(value);
            case "~=":
                return Arrays.asList(attr.trim().split("\\s+")).contains(value);
            case "|=":
                return attr.equals(value) || attr.startsWith(value + "-");
            case "^=":
                return !value.isEmpty() && attr.startsWith(value);
            case "$=":
                return !value.isEmpty() && attr.endsWith(value);
            default:
                return !value.isEmpty() && attr.contains(value);
        }
    }

    @Override
    public String toString() {
        return "[" + property + (matchSymbol == null ? "" : matchSymbol + "\"" + value + "\"") + "]";
    }
}
