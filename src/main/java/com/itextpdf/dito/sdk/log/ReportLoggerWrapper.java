/*
 * SLF4J's LegacyAbstractLogger first checks the matching isEnabled method, then routes every level
 * method into handleNormalizedLoggingCall. Here that handler formats the message once and sends it
 * to the delegate at the same level. It then appends the message to the report builder the
 * supplier returns at that moment. Because the isEnabled checks ask the delegate, a level the
 * delegate has turned off reaches neither the delegate nor the report.
 */
package com.itextpdf.dito.sdk.log;

import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;
import com.itextpdf.dito.sdk.report.ProcessingReportEntry;
import com.itextpdf.dito.sdk.report.Severity;

import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.LegacyAbstractLogger;
import org.slf4j.helpers.MessageFormatter;

/**
 * Logs through the delegate and adds every message that the delegate's level lets through to the
 * report builder given by the supplier at the time of the call.
 */
public class ReportLoggerWrapper extends LegacyAbstractLogger {
    private final transient Logger delegate;
    private final transient Supplier<ProcessingReportBuilder> reportBuilderSupplier;

    public ReportLoggerWrapper(Logger delegate, Supplier<ProcessingReportBuilder> reportBuilderSupplier) {
        this.delegate = delegate;
        this.reportBuilderSupplier = reportBuilderSupplier;
        // name is the base class's protected field; copying the delegate's name makes getName
        // report the same logger.
        this.name = delegate.getName();
    }

    @Override
    public boolean isTraceEnabled() {
        return delegate.isTraceEnabled();
    }

    @Override
    public boolean isDebugEnabled() {
        return delegate.isDebugEnabled();
    }

    @Override
    public boolean isInfoEnabled() {
        return delegate.isInfoEnabled();
    }

    @Override
    public boolean isWarnEnabled() {
        return delegate.isWarnEnabled();
    }

    @Override
    public boolean isErrorEnabled() {
        return delegate.isErrorEnabled();
    }

    @Override
    protected String getFullyQualifiedCallerName() {
        return null;
    }

    @Override
    protected void handleNormalizedLoggingCall(Level level, Marker marker, String messagePattern, Object[] arguments,
            Throwable throwable) {
        // Placeholders are filled once so the delegate and the report get identical text, e.g. "{}
        // of {}" with 2 and 5 gives "2 of 5".
        FormattingTuple tuple = MessageFormatter.arrayFormat(messagePattern, arguments, throwable);
        String message = String.valueOf(tuple.getMessage());
        Throwable cause = tuple.getThrowable();
        switch (level) {
            case ERROR:
                delegate.error(message, cause);
                break;
            case WARN:
                delegate.warn(message, cause);
                break;
            case INFO:
                delegate.info(message, cause);
                break;
            case DEBUG:
                delegate.debug(message, cause);
                break;
            default:
                delegate.trace(message, cause);
        }
        // Severity.valueOf needs a constant named like each SLF4J level, or it throws
        // IllegalArgumentException after the delegate has already logged.
        reportBuilderSupplier.get().add(new ProcessingReportEntry(message, Severity.valueOf(level.name())));
    }
}
