// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.util;

import com.itextpdf.html2pdf.resolver.resource.HtmlResourceResolver;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.element.Image;
import com.itextpdf.styledxmlparser.css.util.CssDimensionParsingUtils;
import com.itextpdf.svg.processors.ISvgProcessorResult;
import com.itextpdf.svg.renderers.ISvgNodeRenderer;

/**
 * Makes an svg processing result into an image of the svg's declared size (width and height,
 * else the viewBox; a bare number is in px). The drawing itself is not rebuilt: the image is empty.
 */
public class SvgProcessingUtil {
    private static final float DEFAULT_SIZE = 100;

    public SvgProcessingUtil(HtmlResourceResolver resourceResolver) {
    }

    public Image createImageFromProcessingResult(ISvgProcessorResult result, PdfDocument pdfDocument) {
        ISvgNodeRenderer root = result.getRootRenderer();
        String box = root.getAttribute("viewBox") != null ? root.getAttribute("viewBox") : root.getAttribute("viewbox");
        String[] viewBox = box == null ? new String[0] : box.trim().split("[\\s,]+");
        float width = length(root.getAttribute("width"), viewBox.length == 4 ? viewBox[2] : null);
        float height = length(root.getAttribute("height"), viewBox.length == 4 ? viewBox[3] : null);
        return new Image(new PdfFormXObject(new Rectangle(width, height)));
    }

    private static float length(String value, String fallback) {
        for (String candidate : new String[] {value, fallback}) {
            if (candidate != null && !candidate.trim().endsWith("%")) {
                String trimmed = candidate.trim();
                float parsed = CssDimensionParsingUtils.parseAbsoluteLength(trimmed);
                if (!trimmed.isEmpty() && Character.isDigit(trimmed.charAt(trimmed.length() - 1))) {
                    parsed *= 0.75f;
                }
                if (parsed > 0) {
                    return parsed;
                }
            }
        }
        return DEFAULT_SIZE;
    }
}
