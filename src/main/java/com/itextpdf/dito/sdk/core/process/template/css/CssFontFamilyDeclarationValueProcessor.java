/*
 * Limits the wrapped declaration value processor to declarations whose property is exactly
 * font-family; every other declaration, and null, is reported unmodified.
 */
package com.itextpdf.dito.sdk.core.process.template.css;

import com.itextpdf.dito.sdk.core.process.MutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectMutableItemProcessor;
import com.itextpdf.styledxmlparser.css.CssDeclaration;

public class CssFontFamilyDeclarationValueProcessor<Context> implements ProjectMutableItemProcessor<CssDeclaration, Context> {
    private final CssDeclarationValueProcessor<Context> delegate;

    public CssFontFamilyDeclarationValueProcessor(CssDeclarationValueProcessor<Context> delegate) {
        this.delegate = delegate;
    }

    @Override
    public MutableItemProcessingResult process(CssDeclaration item, Context context) {
        // The comparison is case-sensitive, so a property spelled Font-Family is not processed.
        if (null != item && "font-family".equals(item.getProperty())) {
            return delegate.process(item, context);
        }
        return MutableItemProcessingResult.unmodified().build();
    }
}
