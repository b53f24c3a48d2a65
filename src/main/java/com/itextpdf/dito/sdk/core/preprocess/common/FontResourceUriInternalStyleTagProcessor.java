/*
 * Rewrites the font resource URI kept on internal style elements of a parsed template node tree.
 * In process, only a style element that has a data-dito-internal-style attribute and a non-null
 * data-dito-font-resource-uri value is considered. That value goes to the delegate processor with
 * the same context, and the attribute is replaced only when the delegate reports a change.
 * onProcessingComplete does nothing.
 */
package com.itextpdf.dito.sdk.core.preprocess.common;

import com.itextpdf.dito.sdk.core.process.ImmutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.MutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectImmutableItemProcessor;
import com.itextpdf.dito.sdk.core.process.template.node.NodeMutableProcessor;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;

public class FontResourceUriInternalStyleTagProcessor<Context> implements NodeMutableProcessor<Context> {

    private final ProjectImmutableItemProcessor<String, Context> delegate;

    public FontResourceUriInternalStyleTagProcessor(final ProjectImmutableItemProcessor<String, Context> delegate) {
        this.delegate = delegate;
    }

    @Override
    public MutableItemProcessingResult process(final Node item, final Context context) {
        // The result starts as unmodified, and the flag is set only when the attribute is actually
        // rewritten, so callers can tell whether the tree changed.
        final MutableItemProcessingResult.Builder mirb = MutableItemProcessingResult.unmodified();
        if (item instanceof Element) {
            final Element element = (Element) item;
            if ("style".equals(element.tagName())) {
                if (element.hasAttr("data-dito-internal-style")) {
                    final String fontUriToAdjust =
                            element.attr("data-dito-font-resource-uri");
                    // A null attribute value skips the delegate entirely.
                    if (fontUriToAdjust != null) {
                        final ImmutableItemProcessingResult<String> ipr =
                                delegate.toProcessed(fontUriToAdjust,
                                        context);
                        // An unchanged delegate result leaves both the element and the returned
                        // flag untouched.
                        if (ipr.isModified()) {
                            element.attr("data-dito-font-resource-uri", ipr.getItem());
                            mirb.setModified(true);
                        }
                    }
                }
            }
        }
        return mirb.build();
    }

    @Override
    public void onProcessingComplete(final Node item, final Context context) {

    }
}
