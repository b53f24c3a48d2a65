/*
 * Holds the product name constant; the private constructor blocks instantiation.
 */
package com.itextpdf.dito.sdk.license;

public final class LicenseProductName {

    public static final String DITO_PRODUCT_NAME = "dito-sdk";

    private LicenseProductName() {

    }
}
