/*
 * Fills gaps in a destination template header from a source header. Five properties (language,
 * title, output, bookmark properties and acro form properties) are each copied only where the
 * destination value is null. A shared result builder starts unmodified and is flagged whenever any
 * copy happens, and that flag is returned. The source is only read.
 */
package com.itextpdf.dito.sdk.core.template.header.merger;

import com.itextpdf.dito.sdk.core.process.MutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.template.TemplateHeader;

import java.util.function.BiConsumer;
import java.util.function.Function;

public class NotNullPropertiesTemplateHeaderMerger implements TemplateHeaderMerger {

    @Override
    public boolean merge(TemplateHeader dest, TemplateHeader src) {
        MutableItemProcessingResult.Builder mutableItemProcessingResultBuilder = MutableItemProcessingResult.unmodified();
        mergeProperty(dest, src, mutableItemProcessingResultBuilder, TemplateHeader::getLanguage, TemplateHeader::setLanguage);
        mergeProperty(dest, src, mutableItemProcessingResultBuilder, TemplateHeader::getTitle, TemplateHeader::setTitle);
        mergeProperty(dest, src, mutableItemProcessingResultBuilder, TemplateHeader::getOutput, TemplateHeader::setOutput);
        mergeProperty(dest, src, mutableItemProcessingResultBuilder, TemplateHeader::getBookmarkProperties, TemplateHeader::setBookmarkProperties);
        mergeProperty(dest, src, mutableItemProcessingResultBuilder, TemplateHeader::getAcroFormProperties, TemplateHeader::setAcroFormProperties);
        return mutableItemProcessingResultBuilder.isModified();
    }

    private static <T> void mergeProperty(TemplateHeader dest, TemplateHeader src, MutableItemProcessingResult.Builder mutableItemProcessingResultBuilder,
                                          Function<TemplateHeader, T> propertyGetter, BiConsumer<TemplateHeader, T> propertySetter) {
        // A non-null destination value is kept even if the source differs. Example: destination
        // title null, source title set, destination language set; only the title is copied and
        // merge returns true.
        if (propertyGetter.apply(dest) == null) {
            T propertyValue = propertyGetter.apply(src);
            if (propertyValue != null) {
                propertySetter.accept(dest, propertyValue);
                mutableItemProcessingResultBuilder.setModified(true);
            }
        }
    }
}
