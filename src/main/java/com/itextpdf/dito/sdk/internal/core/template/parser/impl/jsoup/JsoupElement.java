/*
 * Wraps a jsoup element and keeps a parallel list of wrapper children in step with the jsoup
 * children; the child-changing methods here update the wrapper list first and then the jsoup node.
 * Attribute calls go straight to the jsoup element, while queries run through Selector and return
 * wrappers. It also holds state kept outside the markup: properties such as tagName, selected,
 * checked and value, a data map, and listeners grouped by event type.
 */
package com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Attributes;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.styledxmlparser.jsoup.helper.Validate;
import com.itextpdf.styledxmlparser.jsoup.parser.Tag;
import com.itextpdf.styledxmlparser.jsoup.select.Evaluator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsoupElement extends JsoupNode implements Element {
    /**
     * A live view over the jsoup element's own attribute collection, so changes made through
     * attr(...) are visible through attributes().
     */
    private final Attributes attributes;
    /**
     * Values stored by data(id, obj); null cannot be stored because a null obj means read.
     */
    private Map<String, Object> data = new HashMap<>();
    private Map<String, List<Object>> eventListeners = new HashMap<>();

    /**
     * Records the jsoup tag name as the tagName property so prop("tagName") matches tagName() from
     * the start.
     */
    JsoupElement(com.itextpdf.styledxmlparser.jsoup.nodes.Element element) {
        super(element);
        attributes = new JsoupAttributes(element.attributes());
        prop("tagName", element.tagName());
    }

    public JsoupElement(String tagName, String baseUri, JsoupAttributes attributes) {
        this(new com.itextpdf.styledxmlparser.jsoup.nodes.Element(Tag.valueOf(tagName), baseUri, attributes.getAttributes()));
    }

    public JsoupElement(String tagName, String baseUri) {
        this(new com.itextpdf.styledxmlparser.jsoup.nodes.Element(Tag.valueOf(tagName), baseUri));
    }

    /**
     * Jsoup yields an empty string rather than null for a missing attribute; attr(key) restores
     * null for that case.
     */
    @Override
    public String attrNonNull(String attributeKey) {
        return getUnderlineNode().attr(attributeKey);
    }

    @Override
    public String attr(String key) {
        return hasAttr(key) ? attrNonNull(key) : null;
    }

    @Override
    public Attributes attributes() {
        return attributes;
    }

    /**
     * A null value removes the attribute instead of storing it, so attr(k, null) behaves as
     * removeAttr(k).
     */
    @Override
    public JsoupElement attr(String attributeKey, String attributeValue) {
        if (attributeValue == null) {
            return removeAttr(attributeKey);
        }
        getUnderlineNode().attr(attributeKey, attributeValue);
        return this;
    }

    @Override
    public boolean hasAttr(String attributeKey) {
        return getUnderlineElement().hasAttr(attributeKey);
    }

    @Override
    public JsoupElement removeAttr(String attributeKey) {
        getUnderlineElement().removeAttr(attributeKey);
        return this;
    }

    @Override
    public String html() {
        return getUnderlineElement().html();
    }

    @Override
    public Appendable html(Appendable target) {
        return getUnderlineElement().html(target);
    }

    /**
     * Replaces all children: empty() drops wrapper and jsoup children, then append parses content
     * as a fragment and adds each node.
     */
    @Override
    public JsoupElement html(String content) {
        empty();
        append(content);
        return this;
    }

    @Override
    public String tagName() {
        return getUnderlineElement().tagName();
    }

    @Override
    public JsoupElement tagName(String tagName) {
        prop("tagName", tagName);
        getUnderlineElement().tagName(tagName);
        return this;
    }

    @Override
    public String id() {
        return getUnderlineElement().id();
    }

    /**
     * Parses content in the context of this element and appends the resulting nodes in their
     * parsed order.
     */
    @Override
    public JsoupElement append(String content) {
        for (Node node : JsoupTemplateParser.parseFragment(content, this, baseUri())) {
            appendChild(node);
        }
        return this;
    }

    /**
     * Wrapper bookkeeping runs before the jsoup append because detaching from the old wrapper
     * parent reads the jsoup sibling index, which still holds the old position only until the
     * jsoup node moves. A non-JsoupNode child throws ClassCastException and null fails Validate.
     */
    @Override
    public JsoupElement appendChild(Node child) {
        Validate.notNull(child);
        JsoupNode typedChild = (JsoupNode) child;
        wrapperAddChild(typedChild);
        getUnderlineElement().appendChild(typedChild.getUnderlineNode());
        return this;
    }

    @Override
    public JsoupElement prependChild(Node child) {
        insertChild(0, child);
        return this;
    }

    /**
     * The index applies to both the wrapper list and the jsoup children, which works because both
     * hold the same nodes in the same order.
     */
    @Override
    public JsoupElement insertChild(int index, Node child) {
        Validate.notNull(child);
        JsoupNode typedChild = (JsoupNode) child;
        wrapperAddChild(index, typedChild);
        getUnderlineElement().insertChildren(index, typedChild.getUnderlineNode());
        return this;
    }

    /**
     * Keeps only element children in order, skipping text, data and other nodes, and returns a new
     * modifiable list.
     */
    @Override
    public List<JsoupElement> getChildren() {
        List<JsoupElement> elements = new ArrayList<>(childNodeSize());
        for (Node node : childNodes()) {
            if (node instanceof JsoupElement) {
                elements.add((JsoupElement) node);
            }
        }
        return elements;
    }

    /**
     * Wrapper children are detached from the last index down so each removal leaves the remaining
     * indices valid; the bound comes from the jsoup child count, relying on both lists having the
     * same size.
     */
    @Override
    public JsoupElement empty() {
        int size = childNodeSize();
        for (int i = size - 1; i >= 0; i--) {
            wrapperRemoveChild(i);
        }
        getUnderlineElement().empty();
        return this;
    }

    @Override
    public String text() {
        return getUnderlineElement().text();
    }

    /**
     * Null content leaves the element unchanged; otherwise all children are replaced by a single
     * text node.
     */
    @Override
    public JsoupElement text(String content) {
        if (content != null) {
            empty();
            appendChild(new JsoupTextNode(content));
        }
        return this;
    }

    @Override
    public List<JsoupTextNode> textNodes() {
        List<JsoupTextNode> elements = new ArrayList<>(childNodeSize());
        for (Node node : childNodes()) {
            if (node instanceof JsoupTextNode) {
                elements.add((JsoupTextNode) node);
            }
        }
        return Collections.unmodifiableList(elements);
    }

    @Override
    public List<JsoupDataNode> dataNodes() {
        List<JsoupDataNode> elements = new ArrayList<>(childNodeSize());
        for (Node node : childNodes()) {
            if (node instanceof JsoupDataNode) {
                elements.add((JsoupDataNode) node);
            }
        }
        return Collections.unmodifiableList(elements);
    }

    /**
     * Passes -1 as the last Selector argument, where children(CharSequence) passes 1 for the same
     * query.
     */
    @Override
    public List<JsoupElement> select(String cssQuery) {
        return Selector.select(cssQuery, this, -1);
    }

    /**
     * Returns the first element matched by the id evaluator, or null when none matches; an empty
     * or null id is rejected by Validate.
     */
    @Override
    public JsoupElement getElementById(String id) {
        Validate.notEmpty(id);
        List<JsoupElement> elements = Selector.select(new Evaluator.Id(id), this);
        if (elements.size() > 0) {
            return elements.get(0);
        } else {
            return null;
        }
    }

    /**
     * The tag name is lowercased and trimmed before matching, so " DIV " finds div elements.
     */
    @Override
    public List<JsoupElement> getElementsByTag(String tagName) {
        Validate.notEmpty(tagName);
        tagName = tagName.toLowerCase().trim();

        return Selector.select(new Evaluator.Tag(tagName), this);
    }

    @Override
    public List<JsoupElement> getElementsByClass(String className) {
        Validate.notEmpty(className);

        return Selector.select(new Evaluator.Class(className), this);
    }

    @Override
    public List<JsoupElement> getElementsByAttribute(String key) {
        return Selector.select(new Evaluator.Attribute(preprocessCssAttributeKey(key)), this);
    }

    @Override
    public List<JsoupElement> getElementsByAttributeValue(String key, String value) {
        return Selector.select(new Evaluator.AttributeWithValue(preprocessCssAttributeKey(key), value), this);
    }

    @Override
    public int index() {
        return getUnderlineElement().elementSiblingIndex();
    }

    /**
     * Moves this element to sit right after the target; for a target that is not a JsoupNode
     * nothing changes and null is returned.
     */
    @Override
    public Element insertAfter(Node target) {
        if (target instanceof JsoupNode) {
            target.after(this);
            return this;
        }
        return null;
    }

    /**
     * Acts as a getter when obj is null and as a setter otherwise; a set returns null, not the
     * previous value.
     */
    @Override
    public Object data(String id, Object obj) {
        if (obj == null) {
            return this.data.get(id);
        }
        this.data.put(id, obj);
        return null;
    }

    @Override
    public Object data(String id) {
        return data(id, null);
    }

    /**
     * Calls with a non-String event type or a null listener are ignored; otherwise the listener
     * joins the list for that type, created on first use.
     */
    @Override
    public void addEventListener(Object eventType, Object listener, Object ignored) {
        if (!(eventType instanceof String) || listener == null) {
            return;
        }
        List<Object> curEventListeners = this.eventListeners.get(eventType.toString());
        if (curEventListeners == null) {
            curEventListeners = new ArrayList<>();
            this.eventListeners.put(eventType.toString(), curEventListeners);
        }
        curEventListeners.add(listener);
    }

    @Override
    public List<JsoupElement> children() {
        return getChildren();
    }

    @Override
    public List<JsoupElement> children(CharSequence cssSelector) {
        return Selector.select(cssSelector.toString(), this, 1);
    }

    /**
     * Runs select on each direct element child in turn and concatenates the results in child
     * order.
     */
    @Override
    public List<JsoupElement> find(String cssSelector) {
        List<JsoupElement> result = new ArrayList<>();
        for (JsoupElement child : getChildren()) {
            result.addAll(child.select(cssSelector));
        }
        return result;
    }

    @Override
    public boolean isBlock() {
        return getUnderlineElement().isBlock();
    }

    com.itextpdf.styledxmlparser.jsoup.nodes.Element getUnderlineElement() {
        return (com.itextpdf.styledxmlparser.jsoup.nodes.Element) getUnderlineNode();
    }

    private static String preprocessCssAttributeKey(String key) {
        Validate.notEmpty(key);
        return key.trim().toLowerCase();
    }

    /**
     * Falls back to false when the property is unset or not a Boolean; getChecked works the same
     * way.
     */
    @Override
    public boolean getSelected() {
        return prop("selected", Boolean.class, false);
    }

    @Override
    public void setSelected(boolean selected) {
        prop("selected", selected);
    }

    @Override
    public boolean getChecked() {
        return prop("checked", Boolean.class, false);
    }

    @Override
    public void setChecked(boolean checked) {
        prop("checked", checked);
    }

    /**
     * Falls back to an empty string when no String is stored, so after setValue(null) this returns
     * "".
     */
    @Override
    public String getValue() {
        return prop("value", String.class, "");
    }

    @Override
    public void setValue(String value) {
        prop("value", value);
    }

    /**
     * Only the jsoup clone, with its subtree, is passed to Wrapper.wrap; this wrapper's data map
     * and listeners are not passed along.
     */
    @Override
    public JsoupElement deepCopy() {
        return (JsoupElement) Wrapper.wrap((com.itextpdf.styledxmlparser.jsoup.nodes.Element) getUnderlineNode().clone());
    }
}
