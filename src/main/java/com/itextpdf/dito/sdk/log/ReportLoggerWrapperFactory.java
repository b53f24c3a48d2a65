package com.itextpdf.dito.sdk.log;

import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;

import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReportLoggerWrapperFactory {

    private final Supplier<ProcessingReportBuilder> reportBuilderSupplier;

    public ReportLoggerWrapperFactory(Supplier<ProcessingReportBuilder> reportBuilderSupplier) {
        this.reportBuilderSupplier = reportBuilderSupplier;
    }

    /**
     * Get a wrapped logger for a name.
     *
     * @param name The name of the Logger, typically a class name or category
     * @return Logger wrapped
     */
    public Logger getLogger(String name) {
        return getLogger(LoggerFactory.getLogger(name));
    }

    /**
     * Get a wrapped logger for a class.
     *
     * @param clazz Return a Logger named corresponding to the class passed as parameter
     * @return Logger wrapped
     */
    public Logger getLogger(Class clazz) {
        return getLogger(LoggerFactory.getLogger(clazz));
    }

    /**
     * Every call returns a new wrapper around the SLF4J logger. The supplier is passed on without
     * being called here.
     */
    private Logger getLogger(Logger delegate) {
        return new ReportLoggerWrapper(delegate, reportBuilderSupplier);
    }


}
