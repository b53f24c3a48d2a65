/*
 * Wraps a jsoup data node, whose raw content is read and replaced through getWholeData and
 * setWholeData on the underlying node.
 */
package com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.DataNode;

public class JsoupDataNode extends JsoupNode implements DataNode {
    JsoupDataNode(com.itextpdf.styledxmlparser.jsoup.nodes.DataNode dataNode) {
        super(dataNode);
    }

    public JsoupDataNode(String data) {
        this(new com.itextpdf.styledxmlparser.jsoup.nodes.DataNode(data));
    }

    @Override
    public String getWholeData() {
        return getUnderlineDataNode().getWholeData();
    }

    /**
     * Returns this so calls can be chained; the change is made on the jsoup node, so it shows in
     * that tree's output.
     */
    @Override
    public JsoupDataNode setWholeData(String data) {
        getUnderlineDataNode().setWholeData(data);
        return this;
    }

    @Override
    public JsoupDataNode deepCopy() {
        return (JsoupDataNode) Wrapper.wrap((com.itextpdf.styledxmlparser.jsoup.nodes.DataNode) getUnderlineNode().clone());
    }

    /**
     * Narrowing is valid because both constructors supply a jsoup DataNode.
     */
    com.itextpdf.styledxmlparser.jsoup.nodes.DataNode getUnderlineDataNode() {
        return (com.itextpdf.styledxmlparser.jsoup.nodes.DataNode) getUnderlineNode();
    }
}
