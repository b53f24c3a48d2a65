// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.node.impl.jsoup.node;

import com.itextpdf.styledxmlparser.node.IDataNode;
import org.jsoup.nodes.DataNode;

public class JsoupDataNode extends JsoupNode implements IDataNode {
    private final DataNode dataNode;

    public JsoupDataNode(DataNode dataNode) {
        super(dataNode);
        this.dataNode = dataNode;
    }

    @Override
    public String getWholeData() {
        return dataNode.getWholeData();
    }
}
