package com.itextpdf.dito.sdk.internal.core.template.parser.nodes;

/**
 * This is a wrapper of jsoup {@link com.itextpdf.styledxmlparser.jsoup.nodes.DataNode}
 *
 */
public interface DataNode extends Node {

    /**
     * Get the data that this node holds.
     *
     * @return data
     */
    String getWholeData();

    /**
     * Update the data. Note that  with HTML output, updating the data will not update the contents of the element. E.g.
     * for a {@code <script>} element, if you edit the data, you need to manually insert the appropriate DOM elements.
     *
     * @param data data
     *
     * @return this, for chaining
     */
    DataNode setWholeData(String data);

    /**
     * Narrowed so that a copied data node keeps getWholeData and setWholeData without a cast.
     */
    @Override
    DataNode deepCopy();
}
