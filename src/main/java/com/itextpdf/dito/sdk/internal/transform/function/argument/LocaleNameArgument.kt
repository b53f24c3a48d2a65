/*
 * Describes the optional "locale" function argument, whose default supplier yields null, and
 * resolves a locale name through a LocaleManager.
 */
package com.itextpdf.dito.sdk.internal.transform.function.argument

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.LocaleManager
import com.itextpdf.dito.sdk.internal.function.AbstractNamedArgumentDescriptor
import com.itextpdf.dito.sdk.internal.util.DetailedCastingUtil

internal class LocaleNameArgument : AbstractNamedArgumentDescriptor<LocaleManager, Locale?>("locale", { null }) {

    override fun resolve(argument: Any, context: LocaleManager): Locale? {
        // The argument must cast to String. The result is whatever getLocaleOrNull returns,
        // possibly null.
        return context.getLocaleOrNull(DetailedCastingUtil.ofType<String>(argument))
    }
}
