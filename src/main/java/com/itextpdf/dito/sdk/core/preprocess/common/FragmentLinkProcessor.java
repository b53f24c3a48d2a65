/*
 * Rewrites the fragment link on template object elements by passing it through a delegate
 * processor. In process, an object element qualifies when its data-dito-element attribute equals
 * fragment and its data-dito-fragment value is non-null. That link goes to the delegate with the
 * given context, and the delegate's result is written back only when it reports a modification.
 * Every other node comes back unmodified, and onProcessingComplete does nothing.
 */
package com.itextpdf.dito.sdk.core.preprocess.common;

import com.itextpdf.dito.sdk.core.process.ImmutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.MutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectImmutableItemProcessor;
import com.itextpdf.dito.sdk.core.process.template.node.NodeMutableProcessor;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;

public class FragmentLinkProcessor<Context> implements NodeMutableProcessor<Context> {

    private static final String TAG_NAME = "object";
    private final ProjectImmutableItemProcessor<String, Context> delegate;

    public FragmentLinkProcessor(final ProjectImmutableItemProcessor<String, Context> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onProcessingComplete(final Node item, final Context dependencyRetrievingContext) {

    }

    @Override
    public MutableItemProcessingResult process(final Node item, final Context dependencyRetrievingContext) {
        if (item instanceof Element) {
            final Element element = (Element) item;
            if (TAG_NAME.equals(element.tagName())) {
                final String link = element.attr("data-dito-fragment");
                final boolean isFragmentElement = "fragment".equals(element.attr("data-dito-element"));
                // Both conditions must hold, so a fragment-marked object without a link, or a
                // linked object without the marker, is left alone.
                if (isFragmentElement && link != null) {
                    final ImmutableItemProcessingResult<String> ipr =
                            delegate.toProcessed(link, dependencyRetrievingContext);
                    if (ipr.isModified()) {
                        element.attr("data-dito-fragment", ipr.getItem());
                        // The method returns right after the single rewrite, so the node is
                        // reported as modified only when the attribute really changed.
                        return MutableItemProcessingResult.modified().build();
                    }
                }
            }
        }
        return MutableItemProcessingResult.unmodified().build();
    }
}
