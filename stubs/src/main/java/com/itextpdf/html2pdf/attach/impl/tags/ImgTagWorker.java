// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.tags;

import com.itextpdf.html2pdf.attach.ITagWorker;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.properties.Property;
import com.itextpdf.layout.properties.UnitValue;
import com.itextpdf.styledxmlparser.css.util.CssDimensionParsingUtils;
import com.itextpdf.styledxmlparser.node.IElementNode;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An img element: an Image over a form XObject of the picture's size. Raster pictures are drawn
 * into it; SVG pictures take their declared size (their drawing is not rebuilt). Null when the
 * picture can't be read.
 */
public class ImgTagWorker implements ITagWorker {
    private static final Pattern SVG_SIZE = Pattern.compile("<svg\\b[^>]*?\\s(width|height)\\s*=\\s*[\"']([^\"']*)[\"'][^>]*?(?:\\s(width|height)\\s*=\\s*[\"']([^\"']*)[\"'])?",
            Pattern.CASE_INSENSITIVE);
    private final Image image;

    public ImgTagWorker(IElementNode element, ProcessorContext context) {
        image = createImage(element.getAttribute("src"), context);
        if (image != null) {
            for (String side : new String[] {"width", "height"}) {
                String value = element.getAttribute(side);
                if (value != null && value.trim().matches("[\\d.]+(px)?")) {
                    image.setProperty("width".equals(side) ? Property.WIDTH : Property.HEIGHT,
                            UnitValue.createPointValue(CssDimensionParsingUtils.parseAbsoluteLength(
                                    value.trim().endsWith("px") ? value.trim() : value.trim() + "px")));
                }
            }
        }
    }

    private static Image createImage(String src, ProcessorContext context) {
        byte[] bytes = context.getResourceResolver().retrieveBytesFromResource(src);
        if (bytes == null || context.getPdfDocument() == null) {
            return null;
        }
        String head = new String(bytes, 0, Math.min(bytes.length, 2048), StandardCharsets.UTF_8);
        if (head.contains("<svg")) {
            float[] size = svgSize(new String(bytes, StandardCharsets.UTF_8));
            // The form XObject is left empty, so an SVG prints as blank space of its declared
            // size, whereas html2pdf draws the SVG's content into it.
            return new Image(new PdfFormXObject(new Rectangle(size[0], size[1])));
        }
        try {
            PDImageXObject picture = PDImageXObject.createFromByteArray(context.getPdfDocument().getPDDocument(),
                    bytes, src);
            float width = picture.getWidth() * 0.75f;
            float height = picture.getHeight() * 0.75f;
            PdfFormXObject form = new PdfFormXObject(new Rectangle(width, height));
            PdfCanvas canvas = new PdfCanvas(form, context.getPdfDocument());
            canvas.getContentStream().drawImage(picture, 0, 0, width, height);
            canvas.getContentStream().close();
            return new Image(form);
        } catch (Exception e) {
            // A picture that cannot be decoded becomes a null image here and nothing is logged,
            // whereas html2pdf logs an error for an image it cannot retrieve.
            return null;
        }
    }

    /** The width and height an SVG declares (100 by 100 when it declares none). */
    static float[] svgSize(String svg) {
        float[] size = {100, 100};
        Matcher m = SVG_SIZE.matcher(svg);
        if (m.find()) {
            for (int g = 1; g <= 3; g += 2) {
                if (m.group(g) != null && !m.group(g + 1).endsWith("%")) {
                    String v = m.group(g + 1).trim();
                    float value = CssDimensionParsingUtils.parseAbsoluteLength(v.matches("[\\d.]+") ? v + "px" : v);
                    if (value > 0) {
                        size["width".equalsIgnoreCase(m.group(g)) ? 0 : 1] = value;
                    }
                }
            }
        }
        return size;
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
    }

    @Override
    public boolean processContent(String content, ProcessorContext context) {
        return false;
    }

    @Override
    public boolean processTagChild(ITagWorker childTagWorker, ProcessorContext context) {
        return false;
    }

    @Override
    public IPropertyContainer getElementResult() {
        return image;
    }
}
