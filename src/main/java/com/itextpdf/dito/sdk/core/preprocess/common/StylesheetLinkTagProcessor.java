/*
 * Rewrites the href of stylesheet link elements in a parsed template through a delegate processor.
 * For a link element whose rel is exactly stylesheet, a non-null href goes to the delegate with
 * the context. The attribute is replaced, and the node reported modified, only when the delegate
 * reports a change. All other nodes come back unmodified, and onProcessingComplete does nothing.
 */
package com.itextpdf.dito.sdk.core.preprocess.common;

import com.itextpdf.dito.sdk.core.process.ImmutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.MutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectImmutableItemProcessor;
import com.itextpdf.dito.sdk.core.process.template.node.NodeMutableProcessor;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;

public class StylesheetLinkTagProcessor<Context>  implements NodeMutableProcessor<Context> {

    private final ProjectImmutableItemProcessor<String, Context> delegate;

    public StylesheetLinkTagProcessor(final ProjectImmutableItemProcessor<String, Context> delegate) {
        this.delegate = delegate;
    }

    @Override
    public MutableItemProcessingResult process(final Node item, final Context dependencyRetrievingContext) {
        if (item instanceof Element) {
            final Element element = (Element) item;
            if ("link".equals(element.tagName())) {
                final String relAttr = element.attr("rel");
                // The comparison is exact and case-sensitive, so a rel of "Stylesheet" or
                // "alternate stylesheet" is not processed.
                if ("stylesheet".equals(relAttr)) {
                    final String href = element.attr("href");
                    if (href != null) {
                        final ImmutableItemProcessingResult<String> ipr =
                                delegate.toProcessed(href, dependencyRetrievingContext);
                        // When the delegate returns an unmodified result, the original href stays
                        // and the unmodified result at the end is returned.
                        if (ipr.isModified()) {
                            element.attr("href", ipr.getItem());
                            return MutableItemProcessingResult.modified().build();
                        }
                    }
                }
            }
        }
        return MutableItemProcessingResult.unmodified().build();
    }

    @Override
    public void onProcessingComplete(final Node item, final Context dependencyRetrievingContext) {
    }
}
