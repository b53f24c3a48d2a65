package com.itextpdf.dito.sdk.util;

import com.itextpdf.dito.sdk.internal.Dito;
import com.itextpdf.dito.sdk.internal.RootTreeNode;
import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.JsoupDocument;

/**
 * Util for working with Dito.
 */
public final class DitoUtil {

    private DitoUtil() {
        // suppresses default public constructor
    }

    /**
     * Returns a default Dito instance.
     *
     * @return A default Dito instance.
     */
    public static Dito getDefault() {
        // Each call builds a new instance backed by an empty document. Instances are not shared.
        return new Dito(new RootTreeNode(new JsoupDocument("")));
    }
}
