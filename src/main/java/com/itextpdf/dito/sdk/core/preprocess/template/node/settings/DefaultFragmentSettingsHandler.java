/*
 * Accumulates fragment header settings in two holders, standard and non-standard. Each merge call
 * parses the fragment's header and merges it into its holder through the not-null-properties
 * merger. flushIfModified then merges both holders, standard first, into the target's parsed
 * header, and writes that header back only if a merge reported a change. The holders are never
 * reset, so they keep accumulating across calls for the handler's lifetime.
 */
package com.itextpdf.dito.sdk.core.preprocess.template.node.settings;

import com.itextpdf.dito.sdk.core.template.TemplateHeader;
import com.itextpdf.dito.sdk.core.template.header.merger.NotNullPropertiesTemplateHeaderMerger;
import com.itextpdf.dito.sdk.core.template.header.merger.TemplateHeaderMerger;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;

import java.util.stream.Stream;

/**
 * Default {@link FragmentSettingsHandler} implementation.
 */
public class DefaultFragmentSettingsHandler implements FragmentSettingsHandler {

    private final TemplateHeader standardFragmentHeader;

    private final TemplateHeader nonStandardFragmentHeader;

    private final TemplateHeaderMerger notNullPropertiesMerger;

    public DefaultFragmentSettingsHandler() {
        this.standardFragmentHeader = new TemplateHeader();
        this.nonStandardFragmentHeader = new TemplateHeader();
        this.notNullPropertiesMerger = new NotNullPropertiesTemplateHeaderMerger();
    }

    @Override
    public void mergeStandardSetting(final Document fragment) {
        notNullPropertiesMerger.merge(standardFragmentHeader, TemplateHeader.parseFrom(fragment));
    }

    @Override
    public void mergeNonStandardSettings(final Document fragment) {
        notNullPropertiesMerger.merge(nonStandardFragmentHeader, TemplateHeader.parseFrom(fragment));
    }

    @Override
    public boolean flushIfModified(final Document target) {
        final TemplateHeader compositionHeader = TemplateHeader.parseFrom(target);
        // map runs both merges before reduce combines their results, so the non-standard holder is
        // merged even when the standard merge has already reported a change.
        boolean modified = Stream.of(standardFragmentHeader, nonStandardFragmentHeader)
                .map(it -> notNullPropertiesMerger.merge(compositionHeader, it))
                .reduce(false, (z, m) -> z || m);
        if (modified) {
            compositionHeader.writeTo(target);
        }
        return modified;
    }

}
