/*
 * Rewrites @font-face sources in a parsed stylesheet so that each font file the context's resource
 * manipulator copies is referenced as "resources/" plus its bare file name. For each font-face
 * rule it finds the src declaration, parses the rule into a font face, and edits that
 * declaration's expression text in place. The result tells whether any source was rewritten.
 */
package com.itextpdf.dito.sdk.html2dito.utils;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.styledxmlparser.css.CssDeclaration;
import com.itextpdf.styledxmlparser.css.CssFontFaceRule;
import com.itextpdf.styledxmlparser.css.CssStatement;
import com.itextpdf.styledxmlparser.css.CssStyleSheet;
import com.itextpdf.styledxmlparser.css.font.CssFontFace;

import java.util.List;

import org.apache.commons.io.FilenameUtils;

public final class FontUtil {
    private FontUtil() {
    }

    public static boolean processFontFaces(CssStyleSheet styleSheet, DitoTemplateGenerationContext context) {
        boolean isProcessed = false;
        for (CssStatement cssStatement : styleSheet.getStatements()) {
            if (cssStatement instanceof CssFontFaceRule) {
                CssFontFaceRule font = (CssFontFaceRule) cssStatement;
                List<CssDeclaration> properties = font.getProperties();

                CssDeclaration srcProperty = null;
                for (CssDeclaration property : properties) {
                    // Only the first src declaration of a rule is taken.
                    if ("src".equals(property.getProperty())) {
                        srcProperty = property;
                        break;
                    }
                }

                CssFontFace fontFace = CssFontFace.create(properties);
                // A rule with no src declaration, or one CssFontFace.create returns null for, is
                // left unchanged.
                if (fontFace != null && srcProperty != null) {
                    for (CssFontFace.CssFontFaceSrc src : fontFace.getSources()) {
                        String srcValue = src.getSrc();
                        if (context.getResourceManipulator().copyResource(srcValue)) {
                            // String.replace swaps every occurrence of the source text, so
                            // "fonts/a.ttf" becomes "resources/a.ttf". A source whose copy returns
                            // false keeps its original path.
                            srcProperty.setExpression(srcProperty.getExpression()
                                    .replace(srcValue, "resources/" + FilenameUtils.getName(srcValue)));
                            isProcessed = true;
                        }
                    }
                }
            }
        }
        return isProcessed;
    }
}
