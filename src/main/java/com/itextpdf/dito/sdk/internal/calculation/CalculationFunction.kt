/*
 * Declares shared argument descriptors for calculation functions. Each descriptor pairs an
 * argument name with a parser that turns a raw argument into a typed value, using the calculation
 * Context for locale, data and error reporting. LOCALE and TIME_ZONE also supply defaults: the
 * element's data-dito-locale attribute and the local zone. The file also maps underscore locale
 * names to hyphenated language codes for number-to-text output.
 */
package com.itextpdf.dito.sdk.internal.calculation

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.exception.TreeNodeException
import com.itextpdf.dito.sdk.internal.util.DetailedCastingUtil
import com.itextpdf.dito.sdk.internal.util.TimeZone

internal val NOT_EMPTY_DOUBLE_VARARGS: LeafVarargsDescriptorImpl<Double> =
    LeafVarargsDescriptorImpl(ParsingUtil::parseDoubleValue, 1)

internal val VALUE: LeafNamedArgumentDescriptorImpl<String> =
    LeafNamedArgumentDescriptorImpl<String>("value") { it, context ->
        ParsingUtil.parseStringValue(it, context).also { stringValue ->
            if (stringValue.isNotBlank()) {
                // The result of parseNumber is discarded, so this call only applies whatever
                // checks it makes to non-blank input. A blank string skips it, and the string is
                // returned either way.
                ParsingUtil.parseNumber(it, context)
            }
        }
    }

internal val LOCALE: LeafNamedArgumentDescriptorImpl<Locale> =
    LeafNamedArgumentDescriptorImpl<Locale>("locale", { context ->
        context.sdk.localeManager.getLocale(context.element.attr("data-dito-locale"))
    }) { it, context ->
        val localeName = ParsingUtil.parseStringValue(it, context)
        // An explicit locale name that getLocaleOrNull cannot resolve becomes a TreeNodeException
        // tied to the element. The default path goes through getLocale instead.
        context.sdk.localeManager.getLocaleOrNull(localeName)
            ?: throw TreeNodeException("Unable to resolve custom locale: \"$localeName\"", context.element)
    }

internal val TIME_ZONE: LeafNamedArgumentDescriptorImpl<TimeZone> =
    LeafNamedArgumentDescriptorImpl<TimeZone>("timeZone", { TimeZone.local }) { it, context ->
        val timeZoneId = DetailedCastingUtil.ofType<String>(it)
        // The lambda receives an id that TimeZone.get passes to it and throws a TreeNodeException
        // on the current element.
        TimeZone.get(timeZoneId) { id ->
            throw TreeNodeException("Unsupported time zone: \"$id\"", context.element)
        }
    }

internal val DATE: LeafNamedArgumentDescriptorImpl<String> =
    LeafNamedArgumentDescriptorImpl<String>("date") { it, context -> ParsingUtil.parseStringValue(it, context) }

internal val NUM: LeafNamedArgumentDescriptorImpl<String> =
    LeafNamedArgumentDescriptorImpl<String>("num") { it, context -> ParsingUtil.parseStringValue(it, context) }

internal val PATTERN: LeafNamedArgumentDescriptorImpl<String> =
    LeafNamedArgumentDescriptorImpl<String>("pattern") { it, context -> ParsingUtil.parseStringValue(it, context) }

private val LANG_CODE_MAP: Map<String, String> = mapOf(
    "de_ch" to "de-CH",
    "en_au" to "en-AU",
    "en_gb" to "en-GB",
    "en_ie" to "en-IE",
    "en_in" to "en-IN",
    "en_nz" to "en-NZ",
    "fr_be" to "fr-BE",
    "fr_ch" to "fr-CH",
    "nb_no" to "nb-NO",
    "nn_no" to "nn-NO",
    "pt_br" to "pt-BR"
)

private val FORCED_UNSUPPORTED_LANG_CODES: Set<String> = setOf(
    "sr_latn_cs"
)

/**
 * Forced names throw IllegalArgumentException. Listed names are converted, so "en_gb" gives
 * "en-GB". Any other name passes through unchanged, so "fr" stays "fr".
 */
fun getSorosLangCode(localeName: String): String = when {
    FORCED_UNSUPPORTED_LANG_CODES.contains(localeName) -> throw IllegalArgumentException(
        "Unable to get text representation of number in locale: \"$localeName\""
    )

    else -> LANG_CODE_MAP.getOrElse(localeName) { localeName }
}
