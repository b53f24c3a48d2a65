/*
 * Holds the shared state of one PDF production, filled in through setters that return this for
 * chaining, plus a list of finalizer callbacks. createProductionResult joins the page count and
 * repair report with the logging report kept by the current thread's
 * SingleThreadPdfProductionContext. It therefore has to run on the thread that did the production,
 * after the repair report has been set.
 */
package com.itextpdf.dito.sdk.output;

import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.DITOTagWorkerFactory;
import com.itextpdf.dito.sdk.output.properties.PdfStandard;
import com.itextpdf.dito.sdk.report.ProcessingReport;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.font.FontProvider;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stores info for current PDF production.
 * <br><b>For internal use only!</b>
 */
public class PdfProductionContext {

    private static final Logger LOGGER = LoggerFactory.getLogger(PdfProductionContext.class);

    private long pageCount;
    private PdfDocument outputDocument;
    private FontProvider fontProvider;
    private DITOTagWorkerFactory ditoTagWorkerFactory;
    private PdfStandard pdfStandard;
    private ProcessingReport repairReport;

    /**
     * Finalizers accumulate in the order added and are never removed here; the getter returns this
     * live list.
     */
    private final List<Finalizer> finalizers = new ArrayList<>();

    public PdfDocument getOutputDocument() {
        return outputDocument;
    }

    public PdfProductionContext setOutputDocument(PdfDocument outputDocument) {
        this.outputDocument = outputDocument;
        return this;
    }

    /**
     * The count has no getter and is read only when the production result is built.
     */
    public PdfProductionContext setPageCount(long pageCount) {
        this.pageCount = pageCount;
        return this;
    }

    public FontProvider getFontProvider() {
        return fontProvider;
    }

    public PdfProductionContext setFontProvider(FontProvider fontProvider) {
        this.fontProvider = fontProvider;
        return this;
    }

    public DITOTagWorkerFactory getDitoTagWorkerFactory() {
        return ditoTagWorkerFactory;
    }

    public PdfProductionContext setDitoTagWorkerFactory(DITOTagWorkerFactory ditoTagWorkerFactory) {
        this.ditoTagWorkerFactory = ditoTagWorkerFactory;
        return this;
    }

    public PdfStandard getPdfStandard() {
        return pdfStandard;
    }

    public PdfProductionContext setPdfStandard(PdfStandard pdfStandard) {
        this.pdfStandard = pdfStandard;
        return this;
    }

    public ProcessingReport getRepairReport() {
        return repairReport;
    }

    public PdfProductionContext setRepairReport(ProcessingReport repairReport) {
        this.repairReport = repairReport;
        return this;
    }

    public List<Finalizer> getFinalizers() {
        return finalizers;
    }

    public PdfProductionContext addFinalizer(Finalizer finalizer) {
        finalizers.add(finalizer);
        return this;
    }

    /**
     * log is called on the repair report with no null check, so one must be set first; on a thread
     * with no context yet, get() supplies a fresh, empty logging report.
     */
    public ExtendedPdfProductionResult createProductionResult() {
        return new ExtendedPdfProductionResult(
                pageCount,
                repairReport.log(LOGGER),
                SingleThreadPdfProductionContext.get().getLoggingReportBuilder().build()
        );
    }

    /**
     * Takes no arguments and returns nothing; this class only stores finalizers, and running them
     * is left to whoever reads getFinalizers.
     */
    public interface Finalizer {
        void invoke();
    }
}
