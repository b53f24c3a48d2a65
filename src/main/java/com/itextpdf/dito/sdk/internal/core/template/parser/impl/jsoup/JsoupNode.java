/*
 * Base wrapper for the jsoup node types, pairing a jsoup node with a wrapper-level parent link and
 * child list that mirror the jsoup tree. Child moves update the wrapper structure first and then
 * the jsoup node, so sizes and sibling indices read from jsoup stay valid as indices into the
 * wrapper list. Properties live in a lazily created map outside the markup, and equality is by
 * wrapper identity.
 */
package com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.styledxmlparser.jsoup.helper.Validate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class JsoupNode implements Node {
    private final com.itextpdf.styledxmlparser.jsoup.nodes.Node node;
    private JsoupNode parentNode;
    /**
     * Both start as shared empty sentinels and are replaced by real collections on first write,
     * decided by identity checks against the sentinels.
     */
    private List<JsoupNode> childNodes = EMPTY_LIST;
    private Map<String, Object> properties = EMPTY_MAP;

    private static final List<JsoupNode> EMPTY_LIST = Collections.emptyList();
    private static final Map<String, Object> EMPTY_MAP = Collections.emptyMap();

    JsoupNode(com.itextpdf.styledxmlparser.jsoup.nodes.Node node) {
        this.node = node;
    }

    @Override
    public String baseUri() {
        return getUnderlineNode().baseUri();
    }

    @Override
    public JsoupNode getParentNode() {
        return parentNode();
    }

    public final JsoupNode parentNode() {
        return parentNode;
    }

    @Override
    public JsoupNode childNode(int index) {
        return childNodes.get(index);
    }

    @Override
    public void remove() {
        wrapperRemove();
        node.remove();
    }

    @Override
    public String outerHtml() {
        return node.outerHtml();
    }

    /**
     * Counts jsoup children while childNode indexes the wrapper list; nextSibling relies on the
     * two having the same length.
     */
    @Override
    public int childNodeSize() {
        return node.childNodeSize();
    }

    /**
     * Uses the jsoup sibling index plus one, returning null for a root node or for the last child.
     */
    @Override
    public JsoupNode nextSibling() {
        if (parentNode == null) {
            return null;
        }
        int index = siblingIndex() + 1;
        if (parentNode.childNodeSize() > index) {
            return parentNode.childNode(index);
        } else {
            return null;
        }
    }

    @Override
    public JsoupNode previousSibling() {
        if (parentNode == null)
            return null; // root
        int index = siblingIndex() - 1;
        if (index >= 0) {
            return parentNode.childNode(index);
        } else {
            return null;
        }
    }

    @Override
    public int siblingIndex() {
        return getUnderlineNode().siblingIndex();
    }

    @Override
    public List<JsoupNode> childNodes() {
        return Collections.unmodifiableList(childNodes);
    }

    /**
     * The inserted node leaves its old wrapper parent first, then takes this node's wrapper
     * position, and only then moves in jsoup, so detachment still sees its old sibling index;
     * after does the same at position plus one.
     */
    @Override
    public JsoupNode before(Node node) {
        Validate.notNull(node);
        JsoupNode typedNode = (JsoupNode) node;
        typedNode.wrapperRemove();
        parentNode.wrapperAddChild(parentNode.childNodes.indexOf(this), typedNode);
        getUnderlineNode().before(typedNode.getUnderlineNode());
        return this;
    }

    @Override
    public JsoupNode after(Node node) {
        Validate.notNull(node);
        JsoupNode typedNode = (JsoupNode) node;
        typedNode.wrapperRemove();
        parentNode.wrapperAddChild(parentNode.childNodes.indexOf(this) + 1, typedNode);
        getUnderlineNode().after(typedNode.getUnderlineNode());
        return this;
    }

    @Override
    public Object prop(String propName) {
        return properties.get(propName);
    }

    /**
     * The first write replaces the shared empty map, whose put would throw, with a HashMap owned
     * by this node.
     */
    @Override
    public void prop(String key, Object value) {
        if (properties == EMPTY_MAP) {
            properties = new HashMap<>();
        }
        properties.put(key, value);
    }

    com.itextpdf.styledxmlparser.jsoup.nodes.Node getUnderlineNode() {
        return node;
    }

    /**
     * Detaching first keeps a node in at most one wrapper child list; the parent link is set last.
     */
    void wrapperAddChild(JsoupNode child) {
        child.wrapperRemove();
        ensureChildNodes();
        childNodes.add(child);
        child.parentNode = this;
    }

    void wrapperAddChild(int index, JsoupNode child) {
        child.wrapperRemove();
        ensureChildNodes();
        childNodes.add(index, child);
        child.parentNode = this;
    }

    void wrapperRemoveChild(int index) {
        childNodes.remove(index).parentNode = null;
    }

    /**
     * Does nothing without a wrapper parent; otherwise removes by jsoup sibling index, so it must
     * run before the jsoup node moves.
     */
    void wrapperRemove() {
        if (parentNode != null) {
            parentNode.wrapperRemoveChild(siblingIndex());
        }
    }

    private void ensureChildNodes() {
        if (childNodes == EMPTY_LIST) {
            childNodes = new ArrayList<>(4);
        }
    }

    /**
     * Two wrappers around the same jsoup node are not equal; hashCode stays consistent by using
     * the identity hash.
     */
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public abstract JsoupNode deepCopy();

    /**
     * Returns null when the property is missing or holds another type, e.g. a String stored under
     * "selected" reads as null for Boolean.
     */
    @SuppressWarnings("unchecked")
    protected <T> T prop(String property, Class<T> expectedClass) {
        Object value = prop(property);
        if (expectedClass.isInstance(value)) {
            return (T) value;
        } else {
            return null;
        }
    }

    protected <T> T prop(String property, Class<T> expectedClass, T defaultValue) {
        T value = prop(property, expectedClass);
        return value != null ? value : defaultValue;
    }
}
