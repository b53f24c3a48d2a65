/*
 * Holds the logger factory for a processing run. Each constructor wraps its argument one step
 * further and chains down to the last one.
 */
package com.itextpdf.dito.sdk.core.process.context;

import com.itextpdf.dito.sdk.log.ReportLoggerWrapperFactory;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;

import java.util.function.Supplier;

/**
 * Basic implementation of {@link ReportLoggingContext }
 *
 */
public class ReportLoggingContextImpl implements ReportLoggingContext {

    private final ReportLoggerWrapperFactory loggerFactory;

    public ReportLoggingContextImpl() {
        // Uses a new ProcessingReportBuilder that no caller holds a reference to.
        this(new ProcessingReportBuilder());
    }

    public ReportLoggingContextImpl(ProcessingReportBuilder reportBuilder) {
        // Wraps the builder in a supplier that returns this same instance on every call.
        this(() -> reportBuilder);
    }

    public ReportLoggingContextImpl(Supplier<ProcessingReportBuilder> reportBuilderSupplier) {
        this(new ReportLoggerWrapperFactory(reportBuilderSupplier));
    }

    public ReportLoggingContextImpl(ReportLoggerWrapperFactory loggerFactory) {
        this.loggerFactory = loggerFactory;
    }

    @Override
    public ReportLoggerWrapperFactory getLoggerFactory() {
        return loggerFactory;
    }
}
