/*
 * Rewrites the src attribute of img elements through a URI processor given at construction. Each
 * node must be an element with tag img and a src attribute. That value goes to the processor with
 * the caller's context. It is replaced only when the processor reports a change, and the returned
 * result then reports it too.
 */
package com.itextpdf.dito.sdk.core.process.template.node;

import com.itextpdf.dito.sdk.core.process.ImmutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.MutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectImmutableItemProcessor;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;

/**
 * {@code ProjectMutableItemProcessor} to process "src" attribute in
 * "img" tag
 * 
 * @param <Context> a project-defined class which implements features needed
 *                      for the {@code ProjectMutableItemProcessor}
 */
public class ImageTagUriProcessor<Context> implements NodeMutableProcessor<Context> {
    private final ProjectImmutableItemProcessor<String, Context> uriPreprocessor;

    public ImageTagUriProcessor(ProjectImmutableItemProcessor<String, Context> uriPreprocessor) {
        this.uriPreprocessor = uriPreprocessor;
    }

    @Override
    public MutableItemProcessingResult process(Node item, Context context) {
        MutableItemProcessingResult.Builder result = MutableItemProcessingResult.unmodified();
        // Text and other non-element nodes, img tags without src, and all other tags return an
        // unmodified result.
        if (item instanceof Element) {
            Element element = (Element) item;
            if ("img".equals(element.tagName()) && element.hasAttr("src")) {
                ImmutableItemProcessingResult<String> canonical = uriPreprocessor.toProcessed(element.attr("src"), context);
                if (canonical.isModified()) {
                    element.attr("src", canonical.getItem());
                    result.setModified(true);
                }
            }
        }
        return result.build();
    }

    /**
     * The processor keeps no state between nodes, so nothing is left to do here.
     */
    @Override
    public void onProcessingComplete(Node node, Context context) {
        //nothing to do
    }
}
