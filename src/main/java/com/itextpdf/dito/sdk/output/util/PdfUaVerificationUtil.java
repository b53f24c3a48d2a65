/*
 * Checks a parsed template against PDF/UA requirements and stops at the first failure with a
 * PdfUaConformanceException. assertPdfUaConformance reads the title and language from the parsed
 * header. It then requires a non-blank text alternative on every image, barcode, link and chart
 * element, exempting only images nested inside a watermark. The helpers test header text for
 * blankness and walk an element's ancestors.
 */
package com.itextpdf.dito.sdk.output.util;

import com.itextpdf.dito.sdk.core.template.TemplateHeader;
import com.itextpdf.dito.sdk.core.template.header.AbstractCalculatedHeaderProperty;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.output.exception.PdfUaConformanceException;
import com.itextpdf.dito.sdk.util.StringUtil;

import java.text.MessageFormat;

/**
 * Holds only static checks, and the private constructor blocks instantiation.
 */
public final class PdfUaVerificationUtil {
    private PdfUaVerificationUtil() {

    }

    /**
     * Asserts that template has all necessary elements to produce PDF/UA document.
     *
     * @param template template
     * @throws PdfUaConformanceException if the template is not conforms PDF/UA standard
     */
    public static void assertPdfUaConformance(Document template) {
        TemplateHeader header = TemplateHeader.parseFrom(template);
        // Title and language must both carry static text that is not whitespace only, and a
        // missing property counts as a failure.
        if (!isStaticTextPresentAndNotEmpty(header.getTitle())) {
            throw new PdfUaConformanceException("PDF/UA document shall have a not empty title");
        }
        if (!isStaticTextPresentAndNotEmpty(header.getLanguage())) {
            throw new PdfUaConformanceException("PDF/UA document shall have a not empty document language");
        }

        // An image with a blank alt passes only when some ancestor is a watermark element;
        // barcodes, links and charts get no such exemption.
        for (Element image : template.getElementsByTag("img")) {
            if (image.attrNonNull("alt").trim().isEmpty() && !isInsideWatermark(image)) {
                // MessageFormat treats a single quote as a quoting character, so doesn''t needs
                // the doubled quote to print one apostrophe.
                throw new PdfUaConformanceException(
                        MessageFormat.format("Image with src=\"{0}\" doesn''t have an alternative description." +
                                        " All images in PDF/UA document must have a non empty alternative description specified.",
                                StringUtil.trimTooLong(image.attrNonNull("src"))));
            }
        }

        for (Element barcode : template.getElementsByAttributeValue("data-dito-element", "barcode-view")) {
            if (barcode.attrNonNull("alt").trim().isEmpty()) {
                throw new PdfUaConformanceException(
                        MessageFormat.format("Barcode with value=\"{0}\" doesn''t have an alternative description." +
                                        " All barcodes in PDF/UA document must have a non empty alternative description specified.",
                                StringUtil.trimTooLong(barcode.attrNonNull("data-dito-barcode-value"))));
            }
        }

        // For links the text alternative is the aria-label attribute, and the href in the message
        // is not shortened, unlike the image src and barcode value.
        for (Element link : template.getElementsByTag("a")) {
            if (link.attrNonNull("aria-label").trim().isEmpty()) {
                throw new PdfUaConformanceException(
                        MessageFormat.format("Link with href=\"{0}\" doesn''t have an alternative description." +
                                        " All links in PDF/UA document must have a non empty alternative description specified.",
                                link.attrNonNull("href")));
            }
        }

        for (Element chart : template.getElementsByAttributeValue("data-dito-element", "chart")) {
            if (chart.attrNonNull("data-dito-chart-alternative-description").trim().isEmpty()) {
                throw new PdfUaConformanceException(
                        MessageFormat.format("Chart with type=\"{0}\" doesn''t have an alternative description." +
                                        " All charts in PDF/UA document must have a non empty alternative description specified.",
                                chart.attrNonNull("data-dito-chart-type")));
            }
        }
    }

    private static boolean isStaticTextPresentAndNotEmpty(AbstractCalculatedHeaderProperty headerProperty) {
        String text;
        // The assignment inside the condition calls getText once; a null property, null text or
        // whitespace-only text all yield false.
        return headerProperty != null && (text = headerProperty.getText()) != null && !text.trim().isEmpty();
    }

    private static boolean isInsideWatermark(Element element) {
        boolean result = false;
        // Walks up from the parent, skipping non-element nodes, and stops as soon as an ancestor's
        // data-dito-element is watermark or the root has been passed.
        for (Node parent = element.getParentNode(); parent != null && !result; parent = parent.getParentNode()) {
            if (parent instanceof Element) {
                // Putting the literal first means a null attribute value just yields false.
                result = "watermark".equals(((Element) parent).attr("data-dito-element"));
            }
        }
        return result;
    }
}
