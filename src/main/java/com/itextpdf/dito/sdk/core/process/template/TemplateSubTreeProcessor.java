package com.itextpdf.dito.sdk.core.process.template;

import com.itextpdf.dito.sdk.core.process.CompositeMutableItemProcessor;
import com.itextpdf.dito.sdk.core.process.MutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectMutableItemProcessor;
import com.itextpdf.dito.sdk.core.process.template.node.NodeMutableProcessor;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeTraversor;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeVisitor;

import java.util.List;

/**
 * {@link ProjectMutableItemProcessor} that runs all processors on each
 * Node from processed sub tree and modification of any node in the tree implies modification of the sub tree.
 * After a node and its children are traversed, every processor is notified that processing of the node is complete.
 */
public class TemplateSubTreeProcessor<T extends Node, Context> implements ProjectMutableItemProcessor<T, Context> {

    private final List<NodeMutableProcessor<Context>> nodePreprocessors;

    public TemplateSubTreeProcessor(List<NodeMutableProcessor<Context>> nodePreprocessors) {
        this.nodePreprocessors = nodePreprocessors;
    }

    @Override
    public MutableItemProcessingResult process(T toModify, Context context) {
        // A builder is used instead of a local boolean because the anonymous visitor can only
        // capture effectively final variables.
        MutableItemProcessingResult.Builder result = MutableItemProcessingResult.unmodified();
        new NodeTraversor<>(new NodeVisitor<Node>() {
            @Override
            public void head(Node element, int depth) {
                // A new composite is made for each node. All processors run on every node in list
                // order, with no short circuit, so one change never stops the others.
                if (new CompositeMutableItemProcessor<>(nodePreprocessors).process(element, context).isModified()) {
                    result.setModified(true);
                }
            }

            @Override
            public void tail(Node element, int depth) {
                // tail runs after the node's children are traversed, so children are completed
                // before their parents. Every processor is notified, whether or not it changed the
                // node.
                for (NodeMutableProcessor<Context> nodePreprocessor : nodePreprocessors) {
                    nodePreprocessor.onProcessingComplete(element, context);
                }
            }
        }).traverse(toModify);
        // Reports modified if any node in the subtree, the root included, was changed.
        return result.build();
    }
}
