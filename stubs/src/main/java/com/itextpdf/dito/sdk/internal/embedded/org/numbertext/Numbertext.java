// Stands in for the embedded Soros "Numbertext" library that the SDK's numberToText and moneyToText
// functions call, which is not available here. Written from the project's two calls only: it hands
// on to ICU4J's rule-based spell-out for the language code (e.g. "en", "en-GB", "de_ch").
package com.itextpdf.dito.sdk.internal.embedded.org.numbertext;

import com.ibm.icu.text.PluralRules;
import com.ibm.icu.text.RuleBasedNumberFormat;
import com.ibm.icu.util.Currency;
import com.ibm.icu.util.ULocale;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class Numbertext {

    private Numbertext() {
    }

    /**
     * Spells out a number, e.g. ("42", "en") gives "forty-two".
     */
    public static String numbertext(String value, String lang) {
        return spellout(lang).format(new BigDecimal(value.trim())).replace("\u00ad", "");
    }

    /**
     * Spells out a money amount: the whole units in words with the currency's name, and the
     * hundredths as digits, e.g. ("12.5", "USD", "en") gives "twelve US dollars 50/100".
     */
    public static String moneytext(String value, String currencyIsoName, String lang) {
        ULocale locale = toLocale(lang);
        BigDecimal amount = new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP);
        BigDecimal units = amount.setScale(0, RoundingMode.DOWN);
        int hundredths = amount.subtract(units).movePointRight(2).abs().intValue();
        String name = Currency.getInstance(currencyIsoName)
                .getName(locale, Currency.PLURAL_LONG_NAME, PluralRules.forLocale(locale).select(units.abs().doubleValue()), new boolean[1]);
        String text = numbertext(units.toPlainString(), lang) + " " + name;
        return hundredths == 0 ? text : text + " " + String.format("%02d/100", hundredths);
    }

    private static RuleBasedNumberFormat spellout(String lang) {
        return new RuleBasedNumberFormat(toLocale(lang), RuleBasedNumberFormat.SPELLOUT);
    }

    private static ULocale toLocale(String lang) {
        return ULocale.forLanguageTag(lang.replace('_', '-'));
    }
}
