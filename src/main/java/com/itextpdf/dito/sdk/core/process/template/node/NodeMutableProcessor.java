/*
 * Extends the mutable Node processor contract with an onProcessingComplete callback taking the
 * same node and context as process.
 */
package com.itextpdf.dito.sdk.core.process.template.node;

import com.itextpdf.dito.sdk.core.process.ProjectMutableItemProcessor;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;

public interface NodeMutableProcessor<Context> extends ProjectMutableItemProcessor<Node, Context> {
    void onProcessingComplete(Node node, Context context);
}
