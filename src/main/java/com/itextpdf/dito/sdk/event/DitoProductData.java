package com.itextpdf.dito.sdk.event;

import com.itextpdf.commons.actions.contexts.AbstractContextManagerConfigurationEvent;
import com.itextpdf.commons.actions.data.ProductData;
import com.itextpdf.dito.sdk.SdkVersion;

import java.util.Collections;

/**
 * Holds the product data and registers the license context.
 */
public final class DitoProductData {
    /**
     * The DITO's namespace.
     */
    public static final String DITO_NAMESPACE = "com.itextpdf.dito";
    private static final String DITO_PUBLIC_PRODUCT_NAME = "DITO";
    private static final int DITO_COPYRIGHT_SINCE = 2000;

    private static final int DITO_COPYRIGHT_TO = 2023;

    private static final ProductData DITO_PRODUCT_DATA = new ProductData(DITO_PUBLIC_PRODUCT_NAME, "dito-sdk",
            SdkVersion.getInstance().getVersion(), DITO_COPYRIGHT_SINCE, DITO_COPYRIGHT_TO);

    static {
        // Must stay below the DITO_PRODUCT_DATA initializer: static initializers run in text
        // order, and doAction calls getInstance, which would return null if this block ran first.
        DitoSdkLicenseConfigurationEvent.invoke();
    }

    private DitoProductData() {
    }

    public static ProductData getInstance() {
        return DITO_PRODUCT_DATA;
    }

    // Registers the DITO namespace as a generic context for the product.
    private final static class DitoSdkLicenseConfigurationEvent extends AbstractContextManagerConfigurationEvent {

        public static void invoke() {
            new DitoSdkLicenseConfigurationEvent().doAction();
        }

        @Override
        protected void doAction() {
            registerGenericContext(Collections.singletonList(DITO_NAMESPACE),
                    Collections.singletonList(DitoProductData.getInstance().getProductName()));
        }
    }

}
