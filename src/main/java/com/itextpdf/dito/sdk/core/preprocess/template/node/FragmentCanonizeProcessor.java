/*
 * Replaces each supported fragment placeholder (an object element marked as a fragment) with the
 * body content of the fragment it links to, and turns the placeholder into a div. process loads
 * the fragment through the project's fragment asset retriever, merges attributes between the
 * fragment body and the element, and sends the fragment's styles and header settings to the
 * standard or non-standard holders, depending on whether the element sits in a header or footer.
 * The link stays recorded in the shared cyclic dependency processor from process until
 * onProcessingComplete for the same element removes it. Any fragment that pushes a link still
 * recorded is refused.
 */
package com.itextpdf.dito.sdk.core.preprocess.template.node;

import com.itextpdf.dito.sdk.core.preprocess.asset.TemplateAssetRetriever;
import com.itextpdf.dito.sdk.core.preprocess.context.CanonizationPreprocessingContext;
import com.itextpdf.dito.sdk.core.preprocess.template.node.cyclic.CyclicDependencyException;
import com.itextpdf.dito.sdk.core.process.MutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.template.node.NodeMutableProcessor;
import com.itextpdf.dito.sdk.core.template.attribute.merger.AttributesMerger;
import com.itextpdf.dito.sdk.core.template.attribute.merger.DefaultAttributesMerger;
import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.JsoupDocument;
import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.JsoupTemplateParser;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;

/**
 * The {@link NodeMutableProcessor} implementation that is responsible
 * for template fragment canonization by resolving nested fragments.
 */
public class FragmentCanonizeProcessor implements NodeMutableProcessor<CanonizationPreprocessingContext> {


    /**
     * Only elements with this tag are candidates; once replaced, they carry NEW_TAG_NAME, which
     * onProcessingComplete checks for.
     */
    private final static String TAG_NAME = "object";
    private final static String NEW_TAG_NAME = "div";

    /**
     * Key for per-element data marking an element that process replaced, so that
     * onProcessingComplete releases its link only once.
     */
    private static final String KEY_SHOULD_PERFORM_COMPLETE = "[DefaultFragmentPreprocessor] shouldPerformComplete";

    private final AttributesMerger attributesMerger;

    public FragmentCanonizeProcessor() {
        this(new DefaultAttributesMerger());
    }

    public FragmentCanonizeProcessor(AttributesMerger attributesMerger) {
        this.attributesMerger = attributesMerger;
    }

    @Override
    public MutableItemProcessingResult process(final Node item, final CanonizationPreprocessingContext context) {
        if (item instanceof Element) {
            final Element element = (Element) item;
            if (TAG_NAME.equals(element.tagName())) {
                final String fragmentLink = element.attr("data-dito-fragment");
                final TemplateAssetRetriever assetRetriever = context.getProjectContext().getFragmentAssetRetriever();
                // All three conditions must hold: the element is marked as a fragment, it has a
                // link, and the retriever supports the link's URI. Otherwise the node is returned
                // unmodified.
                if ("fragment".equals(element.attr("data-dito-element")) && fragmentLink != null &&
                        assetRetriever.isUriSupported(fragmentLink)) {
                    try {
                        // The link is pushed before loading. If it is already recorded, the catch
                        // logs and returns unmodified without having pushed anything, so there is
                        // nothing to undo.
                        context.getTemplateContext().getCyclicDependencyProcessor().push(fragmentLink);
                    } catch (CyclicDependencyException e) {
                        context.getLoggerFactory().getLogger(getClass())
                                .error(MessageFormat.format("Unable to resolve asset: \"{0}\"", item), e);
                        return MutableItemProcessingResult.unmodified().build();
                    }
                    // try-with-resources closes the stream on both the success and the failure
                    // path.
                    try (final InputStream is = assetRetriever.getResourceAsStream(fragmentLink)) {
                        final JsoupDocument fragment = JsoupTemplateParser.parse(is, null, "");
                        attributesMerger.mergeAttributes(fragment.body(), element);
                        mergeStylesAndProperties(element, fragment, context);
                        // Only the element's content is replaced; the element itself stays in
                        // place in the tree and is renamed next.
                        element.html(fragment.body().html());
                        element.tagName(NEW_TAG_NAME);
                        // This flag is set only on success, and it is what lets
                        // onProcessingComplete later release the link.
                        element.data(KEY_SHOULD_PERFORM_COMPLETE, Boolean.TRUE);
                        return MutableItemProcessingResult.modified().build();
                    } catch (IOException e) {
                        // On a read or parse failure, the link pushed above is removed again, so
                        // later uses of the same link are not reported as cycles. The element then
                        // falls through to the unmodified result.
                        context.getTemplateContext().getCyclicDependencyProcessor().delete(fragmentLink);
                        context.getLoggerFactory().getLogger(getClass())
                                .error(MessageFormat.format("Unable to resolve asset: \"{0}\"", item), e);
                    }
                }
            }
        }
        return MutableItemProcessingResult.unmodified().build();
    }

    @Override
    public void onProcessingComplete(final Node node, final CanonizationPreprocessingContext context) {
        if (node instanceof Element) {
            final Element element = (Element) node;
            // Both checks are needed: a div that process did not create lacks the flag, and
            // resetting the flag to FALSE stops a repeated call from deleting the link twice.
            if (NEW_TAG_NAME.equals(element.tagName()) && Boolean.TRUE.equals(element.data(KEY_SHOULD_PERFORM_COMPLETE))) {
                final String fragmentLink = element.attr("data-dito-fragment");
                context.getTemplateContext().getCyclicDependencyProcessor().delete(fragmentLink);
                element.data(KEY_SHOULD_PERFORM_COMPLETE, Boolean.FALSE);
            }
        }
    }

    private void mergeStylesAndProperties(final Element element, final JsoupDocument fragment,
                                          final CanonizationPreprocessingContext context) {
        // The parent is cast to Element, so the placeholder's parent must be an element. A header
        // or footer parent routes styles and settings to the non-standard holders; any other
        // parent routes them to the standard ones.
        final Element parentElement = (Element) element.getParentNode();
        if ("footer".equals(parentElement.tagName()) || "header".equals(parentElement.tagName())) {
            context.getTemplateContext().getFragmentStylesHandler().addNonStandardStyles(fragment);
            context.getTemplateContext().getFragmentSettingsHandler().mergeNonStandardSettings(fragment);
        } else {
            context.getTemplateContext().getFragmentStylesHandler().addStandardStyles(fragment);
            context.getTemplateContext().getFragmentSettingsHandler().mergeStandardSetting(fragment);
        }
    }
    
}
