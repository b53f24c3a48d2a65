package com.itextpdf.dito.sdk.core.process.template.node;

import com.itextpdf.dito.sdk.core.process.MutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectMutableItemProcessor;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;

/**
 * {@code ProjectMutableItemProcessor} which wraps another one
 *
 * @param <Context> a project-defined class which implements features needed
 *                      for the {@code ProjectMutableItemProcessor}
 */
public class NodeMutableItemProcessorWrapper<Context> implements NodeMutableProcessor<Context> {

    /**
     * Adapts a plain node processor to NodeMutableProcessor. The delegate never receives
     * onProcessingComplete, because that method here does nothing.
     */
    private final ProjectMutableItemProcessor<Node, Context> delegate;

    public NodeMutableItemProcessorWrapper(ProjectMutableItemProcessor<Node, Context> delegate) {
        this.delegate = delegate;
    }

    @Override
    public MutableItemProcessingResult process(Node item, Context context) {
        // The delegate's result is passed through unchanged.
        return delegate.process(item, context);
    }

    @Override
    public void onProcessingComplete(Node node, Context context) {
        //nothing to do
    }
}
