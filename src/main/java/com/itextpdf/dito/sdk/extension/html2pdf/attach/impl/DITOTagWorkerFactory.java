/*
 * Chooses the html2pdf tag worker for each element of a template. Lookups run in a fixed order:
 * the tag name, then the data-dito-element attribute, then the barcode type for barcode views,
 * then the header, footer, chart, watermark and efficient page counter checks. Anything unmatched
 * goes to the default html2pdf factory. The three static tables are built once and made read-only.
 * Each instance keeps the production context and a watermark counter, so a second watermark seen
 * by the same instance fails.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl;

import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.Barcode128TagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.Barcode39TagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.BarcodeCodabarTagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.BarcodeDataMatrixTagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.BarcodeEan13TagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.BarcodeEan8TagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.BarcodeInterleaved2of5TagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.BarcodeMsiTagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.BarcodePDF417TagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.BarcodePlanetTagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.BarcodePostnetTagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.BarcodeQRTagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.DitoATagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.DitoChartTagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.DitoInputTagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.DitoPageFooterTagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.DitoPageHeaderTagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.DitoSelectTagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.DitoTextAreaTagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.DitoTocDivTagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.DitoTocHeadingElementTagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.DitoTocHeadingSubContainerTagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.DitoTocPageNumberSpanTagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.DitoTocTabLeaderSpanTagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.DitoWatermarkTagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.LanguageHtmlTagWorker;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags.PageCounterEfficientModeTagWorker;
import com.itextpdf.dito.sdk.log.PdfProductionLoggerFactory;
import com.itextpdf.dito.sdk.output.PdfProductionContext;
import com.itextpdf.dito.sdk.output.util.HeaderFooterUtil;
import com.itextpdf.dito.sdk.output.util.PageCounterUtil;
import com.itextpdf.html2pdf.attach.ITagWorker;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.DefaultTagWorkerFactory;
import com.itextpdf.styledxmlparser.node.IElementNode;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DITOTagWorkerFactory extends DefaultTagWorkerFactory {

    /**
     * Keyed by element name, such as "input". It is matched before any attribute, so an input
     * carrying data-dito-element still gets DitoInputTagWorker.
     */
    private final static Map<String, TagWorkerCreator> TAG_NAME_TO_CREATOR;
    /**
     * Keyed by the data-dito-element value and used for table-of-contents parts.
     */
    private final static Map<String, TagWorkerCreator> DITO_ELEMENT_TYPE_TO_CREATOR;
    /**
     * Keyed by data-dito-barcode-type and consulted only when data-dito-element is "barcode-view".
     * Keys are compared exactly, so "qrcode" does not match "QRCode".
     */
    private final static Map<String, TagWorkerCreator> BARCODE_TYPE_TO_CREATOR;

    static {
        // One builder variable is reused for all three tables. A fresh HashMap is assigned before
        // each table, so the map already wrapped read-only is never changed afterwards.
        Map<String, TagWorkerCreator> builder = new HashMap<>();
        builder.put("html", LanguageHtmlTagWorker::new);
        builder.put("input", DitoInputTagWorker::new);
        builder.put("textarea", DitoTextAreaTagWorker::new);
        builder.put("select", DitoSelectTagWorker::new);
        builder.put("a", DitoATagWorker::new);
        TAG_NAME_TO_CREATOR = Collections.unmodifiableMap(builder);

        builder = new HashMap<>();
        builder.put("toc", DitoTocDivTagWorker::new);
        builder.put("toc-heading-element", DitoTocHeadingElementTagWorker::new);
        builder.put("toc-heading-sub-container", DitoTocHeadingSubContainerTagWorker::new);
        builder.put("toc-tab-leader", DitoTocTabLeaderSpanTagWorker::new);
        builder.put("toc-page-number", DitoTocPageNumberSpanTagWorker::new);
        DITO_ELEMENT_TYPE_TO_CREATOR = Collections.unmodifiableMap(builder);

        builder = new HashMap<>();
        builder.put("Code128", Barcode128TagWorker::new);
        builder.put("Code39", Barcode39TagWorker::new);
        builder.put("Codabar", BarcodeCodabarTagWorker::new);
        builder.put("DataMatrix", BarcodeDataMatrixTagWorker::new);
        builder.put("EAN-8", BarcodeEan8TagWorker::new);
        builder.put("EAN-13", BarcodeEan13TagWorker::new);
        builder.put("Interleaved2of5", BarcodeInterleaved2of5TagWorker::new);
        builder.put("MSI", BarcodeMsiTagWorker::new);
        builder.put("Postnet", BarcodePostnetTagWorker::new);
        builder.put("Planet", BarcodePlanetTagWorker::new);
        builder.put("PDF417", BarcodePDF417TagWorker::new);
        builder.put("QRCode", BarcodeQRTagWorker::new);
        BARCODE_TYPE_TO_CREATOR = Collections.unmodifiableMap(builder);
    }

    private final PdfProductionContext pdfProductionContext;
    /**
     * Counts the watermark elements handled by this instance. It is never reset, so it spans every
     * element this factory sees.
     */
    private int watermarkCount;

    public DITOTagWorkerFactory(PdfProductionContext pdfProductionContext) {
        this.pdfProductionContext = pdfProductionContext;
        watermarkCount = 0;
    }

    @Override
    public ITagWorker getCustomTagWorker(IElementNode tag, ProcessorContext context) {
        // If an attribute yields null, the table lookups miss and the equals checks below are
        // false, so such a tag falls through.
        String ditoElementType = tag.getAttribute("data-dito-element");
        String barcodeType = tag.getAttribute("data-dito-barcode-type");

        TagWorkerCreator fromTagName = TAG_NAME_TO_CREATOR.get(tag.name());
        if (fromTagName != null) {
            return fromTagName.create(tag, context);
        }

        TagWorkerCreator fromDitoElementType = DITO_ELEMENT_TYPE_TO_CREATOR.get(ditoElementType);
        if (fromDitoElementType != null) {
            return fromDitoElementType.create(tag, context);
        }

        // The header and footer checks are reached only when the element type matched no table
        // entry and is not a barcode view.
        if ("barcode-view".equals(ditoElementType)) {
            TagWorkerCreator fromBarcodeType = BARCODE_TYPE_TO_CREATOR.get(barcodeType);
            if (fromBarcodeType != null) {
                return fromBarcodeType.create(tag, context);
            } else {
                // An unknown type such as "Aztec" is only logged. Control then falls to the
                // default factory at the end, so no exception is raised.
                PdfProductionLoggerFactory.getLogger(getClass())
                        .error(MessageFormat.format("Unsupported barcode type: \"{0}\"", barcodeType));
            }
        } else if (HeaderFooterUtil.isHeader(tag)) {
            return new DitoPageHeaderTagWorker(tag, context);
        } else if (HeaderFooterUtil.isFooter(tag)) {
            return new DitoPageFooterTagWorker(tag, context);
        } else if ("chart".equals(ditoElementType)) {
            return new DitoChartTagWorker(tag, context);
        } else if ("watermark".equals(ditoElementType)) {
            // The count is raised before the worker is built, so the second watermark throws
            // instead of rendering.
            increaseAndCheckWatermarkCount();
            return new DitoWatermarkTagWorker(tag, context);
        } else if (PageCounterUtil.isEfficientPageCounter(tag)) {
            // Only this worker receives the production context.
            return new PageCounterEfficientModeTagWorker(tag, context, pdfProductionContext);
        }

        // Reached for unmatched tags and for barcode views with an unsupported type.
        return super.getCustomTagWorker(tag, context);
    }

    /**
     * The first call leaves the count at 1 and passes; the second makes it 2 and throws
     * IllegalStateException.
     */
    private void increaseAndCheckWatermarkCount() {
        watermarkCount++;

        if (watermarkCount > 1) {
            throw new IllegalStateException("Watermark element can be used only once");
        }
    }

    /**
     * Common constructor shape of the tag workers, which lets the tables store constructor
     * references.
     */
    @FunctionalInterface
    private interface TagWorkerCreator {
        ITagWorker create(IElementNode tag, ProcessorContext context);
    }
}
