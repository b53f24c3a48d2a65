package com.itextpdf.dito.sdk.log;

import com.itextpdf.dito.sdk.output.SingleThreadPdfProductionContext;

import org.slf4j.Logger;

/**
 * Factory for wrapped SLF4J loggers.
 * <p>
 * Loggers created by this factory are used to collect all the logging output caught during PDF production and add it to resulting PDF production
 * report.
 *
 */
public final class PdfProductionLoggerFactory {

    /**
     * The builder is looked up through the supplier, not fixed here, so it follows the context of
     * the calling thread. get() creates that context if none is set.
     */
    private static final ReportLoggerWrapperFactory FACTORY = new ReportLoggerWrapperFactory(() -> {
        return SingleThreadPdfProductionContext.get().getLoggingReportBuilder();
    });

    private PdfProductionLoggerFactory() {
    }

    /**
     * Get a wrapped logger for a name.
     *
     * @param name The name of the Logger, typically a class name or category
     * @return Logger wrapped
     */
    public static Logger getLogger(String name) {
        return FACTORY.getLogger(name);
    }

    /**
     * Get a wrapped logger for a class.
     *
     * @param clazz Return a Logger named corresponding to the class passed as parameter
     * @return Logger wrapped
     */
    public static Logger getLogger(Class clazz) {
        return FACTORY.getLogger(clazz);
    }

}
