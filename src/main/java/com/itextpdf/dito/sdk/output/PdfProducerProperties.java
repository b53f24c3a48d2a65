/*
 * Mutable settings for PDF production, with fluent setters that return this so calls can be
 * chained. Only the version has a default, PDF 1.7; every other setting stays null until set.
 * Database and AcroForm settings have package-private accessors, so only code in this package can
 * set or read them.
 */
package com.itextpdf.dito.sdk.output;

import com.itextpdf.dito.sdk.internal.data.db.config.DBConfiguration;
import com.itextpdf.dito.sdk.output.properties.AcroFormProperties;
import com.itextpdf.dito.sdk.output.properties.BookmarkProperties;
import com.itextpdf.dito.sdk.output.properties.CustomLocale;
import com.itextpdf.dito.sdk.output.properties.PageProperties;
import com.itextpdf.dito.sdk.output.properties.PdfEncryptionProperties;
import com.itextpdf.dito.sdk.output.properties.PdfVersion;

import java.util.Map;

public class PdfProducerProperties {

    /**
     * Null is never stored here, because setVersion maps null back to this same default.
     */
    private PdfVersion version = PdfVersion.PDF_1_7;

    private PageProperties pageProperties;

    private Map<String, CustomLocale> customLocales;

    private PdfEncryptionProperties encryptionProperties;

    private BookmarkProperties bookmarkProperties;

    private DBConfiguration dbConfiguration;

    /**
     * Package-private, unlike its siblings, so code in this package can also reach it directly,
     * not only through its accessor.
     */
    AcroFormProperties acroformProperties;
    
    /**
     * Get PDF version to be created
     * The default PDF version is 1.7
     *
     * @return PDF version to be created
     * @see #setVersion(PdfVersion)
     */
    public PdfVersion getVersion() {
        return version;
    }

    /**
     * Set PDF version
     *
     * @param version preferred PDF version
     */
    public PdfProducerProperties setVersion(PdfVersion version) {
        // Passing null restores the default rather than clearing the version, so getVersion never
        // returns null.
        if (version == null) {
            version = PdfVersion.PDF_1_7;
        }
        this.version = version;
        return this;
    }

    DBConfiguration getDBConfiguration() {
        return dbConfiguration;
    }

    PdfProducerProperties setDBConfiguration(DBConfiguration dbConfiguration) {
        this.dbConfiguration = dbConfiguration;
        return this;
    }

    public PageProperties getPageProperties() {
        return pageProperties;
    }

    public PdfProducerProperties setPageProperties(PageProperties pageProperties) {
        this.pageProperties = pageProperties;
        return this;
    }

    public Map<String, CustomLocale> getCustomLocales() {
        return customLocales;
    }

    /**
     * The map is stored as given, so later changes made by the caller show through
     * getCustomLocales.
     */
    public PdfProducerProperties setCustomLocales(Map<String, CustomLocale> customLocales) {
        this.customLocales = customLocales;
        return this;
    }

    public PdfEncryptionProperties getEncryptionProperties() {
        return encryptionProperties;
    }

    public PdfProducerProperties setEncryptionProperties(PdfEncryptionProperties encryptionProperties) {
        this.encryptionProperties = encryptionProperties;
        return this;
    }

    public BookmarkProperties getBookmarkProperties() {
        return bookmarkProperties;
    }

    public PdfProducerProperties setBookmarkProperties(BookmarkProperties bookmarkProperties) {
        this.bookmarkProperties = bookmarkProperties;
        return this;
    }

    AcroFormProperties getAcroformProperties() {
        return acroformProperties;
    }

    PdfProducerProperties setAcroformProperties(AcroFormProperties acroformProperties) {
        this.acroformProperties = acroformProperties;
        return this;
    }

}
