package com.itextpdf.dito.sdk.core.template.header.merger;

import com.itextpdf.dito.sdk.core.template.TemplateHeader;

/**
 * Combines a source template header into a destination header and returns a boolean result.
 */
public interface TemplateHeaderMerger {

    boolean merge(TemplateHeader dest, TemplateHeader src);
}
