package com.itextpdf.dito.sdk.core.process.context;

import com.itextpdf.dito.sdk.log.ReportLoggerWrapperFactory;

/**
 * Context that contains information about logger and log report
 *
 */
public interface ReportLoggingContext {

    /**
     * @return logger factory
     */
    ReportLoggerWrapperFactory getLoggerFactory();
}
