// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.util;

import com.itextpdf.layout.tagging.IAccessibleElement;
import com.itextpdf.styledxmlparser.node.IElementNode;

/** Would set the language of an accessible element; tagging is plain and holds no language. */
public final class AccessiblePropHelper {
    private AccessiblePropHelper() {
    }

    public static void trySetLangAttribute(IAccessibleElement accessibleElement, IElementNode element) {
    }
}
