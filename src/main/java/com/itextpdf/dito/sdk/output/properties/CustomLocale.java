/*
 * Mutable holder for locale overrides: a number format and a currency format, each a nested class
 * of string fields. Every setter returns its own object, so calls chain, as in new
 * CustomLocale().setNumberFormat(new CustomLocale.Number().setDecimal(",")). Nothing here
 * validates the strings or fills in defaults, so any field left unset stays null.
 */
package com.itextpdf.dito.sdk.output.properties;

public class CustomLocale {

    /**
     * Inside CustomLocale the simple name Number means this nested class, not java.lang.Number.
     * Code here that needs the boxed type must write it out in full.
     */
    public static class Number {
        private String decimal;
        private String grouping;
        private String percent;
        private String minus;

        /**
         * Leaves all four fields null; values come only through the setters.
         */
        public Number() {
            // no need to override defaults
        }

        public String getDecimal() {
            return decimal;
        }

        /**
         * Stores the string as given, with no length or content check; null is accepted.
         */
        public Number setDecimal(final String decimal) {
            this.decimal = decimal;
            return this;
        }

        public String getGrouping() {
            return grouping;
        }

        public Number setGrouping(final String grouping) {
            this.grouping = grouping;
            return this;
        }

        public String getPercent() {
            return percent;
        }

        public Number setPercent(final String percent) {
            this.percent = percent;
            return this;
        }

        public String getMinus() {
            return minus;
        }

        public Number setMinus(final String minus) {
            this.minus = minus;
            return this;
        }
    }

    /**
     * Three string settings for currency. Its decimal field is separate from the one in Number, so
     * setting one does not change the other.
     */
    public static class Currency {
        private String symbol;
        private String isoname;
        private String decimal;

        /**
         * Leaves symbol, isoname and decimal null until they are set.
         */
        public Currency() {
            // no need to override defaults
        }

        public String getSymbol() {
            return symbol;
        }

        public Currency setSymbol(final String symbol) {
            this.symbol = symbol;
            return this;
        }

        public String getIsoname() {
            return isoname;
        }

        public Currency setIsoname(final String isoname) {
            this.isoname = isoname;
            return this;
        }

        public String getDecimal() {
            return decimal;
        }

        public Currency setDecimal(final String decimal) {
            this.decimal = decimal;
            return this;
        }
    }

    /**
     * Both parts are stored by reference as passed and may be null, so a CustomLocale can carry
     * only one of the two formats.
     */
    private Number numberFormat;
    private Currency currencyFormat;

    public CustomLocale() {
        // no need to override defaults
    }

    public Number getNumberFormat() {
        return numberFormat;
    }

    /**
     * Stores the given Number object itself, so later setter calls on that object show through
     * this CustomLocale.
     */
    public CustomLocale setNumberFormat(final Number numberFormat) {
        this.numberFormat = numberFormat;
        return this;
    }

    public Currency getCurrencyFormat() {
        return currencyFormat;
    }

    public CustomLocale setCurrencyFormat(final Currency currencyFormat) {
        this.currencyFormat = currencyFormat;
        return this;
    }
}
