/*
 * Builds an internal Locale for a tag. Its number and currency symbols start from the locale
 * manager's locale looked up with null, and each is replaced by the custom locale's value when
 * that value is non-null. Date, time and number patterns always come from the global default
 * locale. registerCustomLocale registers the result under the same tag.
 */
package com.itextpdf.dito.sdk.output.util;

import com.itextpdf.dito.sdk.internal.CurrencyFormattingSymbols;
import com.itextpdf.dito.sdk.internal.Dito;
import com.itextpdf.dito.sdk.internal.Locale;
import com.itextpdf.dito.sdk.internal.LocaleKt;
import com.itextpdf.dito.sdk.internal.NumberFormattingSymbols;
import com.itextpdf.dito.sdk.output.properties.CustomLocale;

public final class LocaleUtil {

    public static void registerCustomLocale(Dito context, String localeTag, CustomLocale customLocale) {
        context.getLocaleManager().registerLocale(localeTag, toInternalLocale(context, localeTag, customLocale));
    }

    public static Locale toInternalLocale(Dito context, String localeTag, CustomLocale customLocale) {
        // Every symbol starts from this locale, so a null customLocale yields a copy of its
        // symbols under the new tag.
        Locale globalLocale = context.getLocaleManager().getLocale(null);
        String tmpDecimal = globalLocale.getNumber().getDecimal();
        String tmpGrouping = globalLocale.getNumber().getGrouping();
        String tmpPercent = globalLocale.getNumber().getPercent();
        String tmpMinus = globalLocale.getNumber().getMinus();
        String tmpCurrencySymbol = globalLocale.getCurrency().getSymbol();
        String tmpCurrencyIsoname = globalLocale.getCurrency().getIsoname();
        String tmpCurrencyDecimal = globalLocale.getCurrency().getDecimal();
        if (customLocale != null) {
            CustomLocale.Number number = customLocale.getNumberFormat();
            CustomLocale.Currency currency = customLocale.getCurrencyFormat();
            if (number != null) {
                tmpDecimal = getNotNull(number.getDecimal(), tmpDecimal);
                // A custom number decimal also becomes the currency decimal: decimal "," with no
                // currency block gives "," for both.
                tmpCurrencyDecimal = getNotNull(number.getDecimal(), tmpCurrencyDecimal);
                tmpGrouping = getNotNull(number.getGrouping(), tmpGrouping);
                tmpPercent = getNotNull(number.getPercent(), tmpPercent);
                tmpMinus = getNotNull(number.getMinus(), tmpMinus);
            }
            if (currency != null) {
                tmpCurrencySymbol = getNotNull(currency.getSymbol(), tmpCurrencySymbol);
                tmpCurrencyIsoname = getNotNull(currency.getIsoname(), tmpCurrencyIsoname);
                tmpCurrencyDecimal = getNotNull(currency.getDecimal(), tmpDecimal);
            }
        }

        CurrencyFormattingSymbols currencySymbols = new CurrencyFormattingSymbols(
                tmpCurrencySymbol,
                tmpCurrencyIsoname,
                tmpCurrencyDecimal);

        NumberFormattingSymbols numberSymbols = new NumberFormattingSymbols(
                tmpDecimal,
                tmpGrouping,
                tmpPercent,
                tmpMinus);
        Locale defaultLocale = LocaleKt.getGLOBAL_DEFAULT_LOCALE();
        return new Locale(
                localeTag,
                numberSymbols,
                currencySymbols,
                defaultLocale.getDatePatterns(),
                defaultLocale.getTimePatterns(),
                defaultLocale.getNumberPatterns()
        );

    }

    /**
     * Only null falls back; an empty string counts as a value and replaces the default.
     */
    private static String getNotNull(String target, String softDefault) {
        return target != null ? target : softDefault;
    }

    private LocaleUtil() {
    }
}
