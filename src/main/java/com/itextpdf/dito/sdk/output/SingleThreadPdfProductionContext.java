/*
 * Keeps one context per thread in a ThreadLocal, each with its own report builder. init always
 * replaces the thread's context with a new one. get and getOrDefault store a context only when the
 * thread has none, so a builder stays on the thread until init runs again.
 */
package com.itextpdf.dito.sdk.output;

import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;

public final class SingleThreadPdfProductionContext {

    private static final ThreadLocal<SingleThreadPdfProductionContext> INSTANCE =
            new ThreadLocal<SingleThreadPdfProductionContext>();

    private final ProcessingReportBuilder loggingReportBuilder;


    private SingleThreadPdfProductionContext(ProcessingReportBuilder loggingReportBuilder) {
        this.loggingReportBuilder = loggingReportBuilder;
    }

    public static SingleThreadPdfProductionContext init() {
        INSTANCE.set(new SingleThreadPdfProductionContext(new ProcessingReportBuilder()));
        return INSTANCE.get();
    }

    public static SingleThreadPdfProductionContext get() {
        // Builds a spare context on every call, even when the thread already has one; that spare
        // is then dropped.
        return getOrDefault(new SingleThreadPdfProductionContext(new ProcessingReportBuilder()));
    }

    public static SingleThreadPdfProductionContext getOrDefault(SingleThreadPdfProductionContext defaultValue) {
        if (INSTANCE.get() == null) {
            INSTANCE.set(defaultValue);
        }
        return INSTANCE.get();
    }

    public ProcessingReportBuilder getLoggingReportBuilder() {
        return loggingReportBuilder;
    }

}
