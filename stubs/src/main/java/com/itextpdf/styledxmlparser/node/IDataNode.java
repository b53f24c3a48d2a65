// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.node;

/** Script or style content. */
public interface IDataNode extends INode {
    String getWholeData();
}
