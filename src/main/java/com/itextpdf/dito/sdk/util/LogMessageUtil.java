package com.itextpdf.dito.sdk.util;

import java.text.MessageFormat;
import java.util.function.Supplier;

import org.slf4j.Logger;

/**
 * Util for working with logging.
 */
public class LogMessageUtil {

    private LogMessageUtil() {
        //Suppresses default public constructor
    }

    /**
     * Logs debug message if debug level is enabled for logger.
     *
     * @param logger logger for debug
     * @param messageFormatPattern message pattern with one argument
     * @param argument arguments for message pattern
     */
    public static void debugIfEnabled(Logger logger, String messageFormatPattern, String argument) {
        if (logger.isDebugEnabled()) {
            // The pattern uses MessageFormat syntax, so a literal apostrophe must be doubled ('')
            // or it starts a quoted section. Formatting runs only when debug is enabled.
            logger.debug(MessageFormat.format(messageFormatPattern, argument));
        }
    }

    /**
     * Logs debug message if debug level is enabled for logger.
     *
     * @param logger logger for debug
     * @param messageFormatPattern message pattern with two arguments
     * @param firstArgument first argument for message pattern
     * @param seconfArgument second argument for message pattern
     */
    public static void debugIfEnabled(Logger logger, String messageFormatPattern, String firstArgument, String seconfArgument) {
        if (logger.isDebugEnabled()) {
            logger.debug(MessageFormat.format(messageFormatPattern, firstArgument, seconfArgument));
        }
    }

    /**
     * Logs debug message if debug level is enabled for logger.
     *
     * @param logger logger for debug
     * @param messageFormatPattern message pattern
     * @param arguments arguments for message pattern
     */
    public static void debugIfEnabled(Logger logger, String messageFormatPattern, String... arguments) {
        // This overload takes any number of arguments. The same apostrophe rule applies.
        if (logger.isDebugEnabled()) {
            logger.debug(MessageFormat.format(messageFormatPattern, arguments));
        }
    }

    /**
     * Logs debug message if debug level is enabled for logger.
     *
     * @param logger logger for debug
     * @param messageCreator function that creates the message; it is only called if debug is enabled
     */
    public static void debugIfEnabled(Logger logger, Supplier<String> messageCreator) {
        if (logger.isDebugEnabled()) {
            // The supplier runs only when debug is enabled, so building the message costs nothing
            // otherwise.
            logger.debug(messageCreator.get());
        }
    }

}
