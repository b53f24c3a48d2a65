package com.itextpdf.dito.sdk.html2dito.utils;

import com.itextpdf.dito.sdk.html2dito.nodes.DitoUnknownTagLabeler;
import com.itextpdf.dito.sdk.html2dito.nodes.Tag;
import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.JsoupElement;
import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.JsoupNode;
import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.JsoupTemplateParser;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Comment;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.TextNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

public final class NodeUtil {

    private static final Set<Tag> RICH_TEXT_BLOCK_TAGS;

    private static final Set<String> INLINE_CHILDREN_NOT_ALLOWED_IN_RICH_TEXT;

    static {
        RICH_TEXT_BLOCK_TAGS = new HashSet<>();
        RICH_TEXT_BLOCK_TAGS.add(Tag.DIV);
        RICH_TEXT_BLOCK_TAGS.add(Tag.H1);
        RICH_TEXT_BLOCK_TAGS.add(Tag.H2);
        RICH_TEXT_BLOCK_TAGS.add(Tag.H3);
        RICH_TEXT_BLOCK_TAGS.add(Tag.H4);
        RICH_TEXT_BLOCK_TAGS.add(Tag.H5);
        RICH_TEXT_BLOCK_TAGS.add(Tag.H6);

        INLINE_CHILDREN_NOT_ALLOWED_IN_RICH_TEXT = new HashSet<>();
        INLINE_CHILDREN_NOT_ALLOWED_IN_RICH_TEXT.add("button");
    }

    private NodeUtil() {
    }

    /**
     * Marks element as a Dito specific one by adding
     * data-dito-element attribute with the given value. If data-dito-element
     * already exists, element is marked as Dito specific element and it is
     * left as it is (no attribute value replacement is performed).
     *
     * @param element             - element to mark
     * @param attrElementValue value of data-dito-element attribute to add
     *                         if data-dito-element doesn't exist for the element.
     * @return element which corresponds to input element
     */
    public static Element markAsDitoElement(Element element, String attrElementValue) {
        String previousValue = element.attr("data-dito-element");
        // Only a missing attribute (null) triggers marking, so any existing value, including an
        // empty one, is kept.
        if (previousValue == null) {
            element.attr("data-dito-element", attrElementValue);
        }

        return element;
    }

    /**
     * Wraps child nodes starting from the given firstChildIndex
     * and moves them into new element wrap.
     *
     * @param parent          - element to wrap its children.
     * @param firstChildIndex - start index to start wrapping.
     * @param lastChildIndex  - end index to finish wrapping.
     * @param tag             - wrapper tag object (ex. tag div)
     * @return wrapping element
     */
    public static Element wrapChildNodesIn(Node parent, int firstChildIndex, int lastChildIndex, Tag tag) {
        // Both indices are inclusive: 1 to 3 moves three children. The wrapper is inserted before
        // the first child so it takes that child's place.
        Element div = new JsoupElement(tag.toPrettyId(), "");
        Node currentChild = parent.childNodes().get(firstChildIndex);
        currentChild.before(div);
        int childNumbers = lastChildIndex - firstChildIndex + 1;
        for (int i = 0; i < childNumbers && currentChild != null; ++i) {
            // The next sibling is read before appending, because appending moves the child under
            // the wrapper. The loop stops early if siblings run out.
            Node nextChild = currentChild.nextSibling();
            div.appendChild(currentChild);
            currentChild = nextChild;
        }
        return div;
    }

    /**
     * Split given element in two by moving children nodes on the right of divisionIndex.
     *
     * @param parent        - node to split.
     * @param divisionIndex - index of children node to split by.
     * @return first part of split
     */
    public static Element divideChildren(Element parent, int divisionIndex) {
        // create right and left sides for node
        List<Node> childNodesLeft = new ArrayList<>();
        List<Node> childNodesRight = new ArrayList<>();
        int curChildNodeIndex = 0;
        // divide all child nodes in two sets according to their indices.
        while (parent.childNodeSize() != 0) {
            Node child = parent.childNode(0);
            if (curChildNodeIndex <= divisionIndex) {
                childNodesLeft.add(child);
            } else {
                childNodesRight.add(child);
            }
            child.remove();
            curChildNodeIndex++;
        }

        // Split given node into two separate ones and duplicates it
        Element parentRight = parent.deepCopy();
        // Move left set of children to the left parent and right set for the right parent.
        childNodesLeft.forEach(parent::appendChild);
        childNodesRight.forEach(parentRight::appendChild);

        // put parentRight after the parent
        parent.after(parentRight);

        return parent;
    }

    // Method recursively removes comments from the document
    public static Node removeChildComments(Node root) {
        int childNodeIndex = 0;
        // The size is re-read on every pass. The index advances only when the child is kept,
        // because a removal shifts the next child into the same slot.
        while (childNodeIndex < root.childNodes().size()) {
            Node child = root.childNode(childNodeIndex);
            if (isCommentNode(child)) {
                child.remove();
            } else {
                removeChildComments(child);
                childNodeIndex++;
            }
        }

        return root;
    }

    public static Element prependContent(JsoupElement element, String content) {
        List<JsoupNode> nodes = JsoupTemplateParser.parseFragment(content, element, element.baseUri());
        // Prepended last to first, so the nodes keep their order.
        for (int i = nodes.size() - 1; i >= 0; i--) {
            element.prependChild(nodes.get(i));
        }
        return element;
    }

    public static Element appendClass(Element element, String className) {
        String classAttributeValue = element.attr("class");
        // Adds the class with a single space as separator, for example "a" plus "b" gives "a b".
        // With no class attribute, the name alone is set.
        return element.attr("class", (classAttributeValue == null ? "" : classAttributeValue + " ") + className);
    }

    public static boolean canBeRichText(Element element) {
        String dataDitoElementAttribute = element.attr("data-dito-element");
        Tag elementTag = createTag(element);

        // Only a div or p qualifies, with no data-dito-element other than rich-text, and with
        // every child allowed.
        return (Tag.DIV == elementTag || Tag.P == elementTag)
                && (dataDitoElementAttribute == null || "rich-text".equals(dataDitoElementAttribute))
                && element.childNodes().stream().allMatch(NodeUtil::isAllowedRichTextChild);
    }

    public static boolean isElement(Node node) {
        return node instanceof Element;
    }

    public static boolean isCommentNode(Node node) {
        return node instanceof Comment;
    }

    public static boolean isBlankTextNode(Node node) {
        return node instanceof TextNode && ((TextNode) node).isBlank();
    }

    public static boolean isBlock(Node node) {
        return node instanceof Element && ((Element) node).isBlock();
    }

    public static boolean isBr(Node node) {
        return node instanceof Element && Tag.BR == createTag((Element) node);
    }

    /**
     * An element is rejected if it has data-dito-element, is a block other than div or h1-h6, is
     * labeled unknown, or is a button. The loop below then rejects any block among its own
     * children, so div and heading blocks pass only one level below the element checked by
     * canBeRichText.
     */
    public static boolean isAllowedRichTextChild(Node root) {
        if (root instanceof Element) {
            Element rootElement = (Element) root;
            if (rootElement.attr("data-dito-element") != null
                    || isBlock(rootElement) && !isRichTextBlockTag(rootElement)
                    || DitoUnknownTagLabeler.isDitoUnknown(rootElement)
                    || INLINE_CHILDREN_NOT_ALLOWED_IN_RICH_TEXT.contains(rootElement.tagName())) {
                return false;
            }
        }


        for (int childNodeIndex = 0; childNodeIndex < root.childNodes().size(); childNodeIndex++) {
            Node child = root.childNode(childNodeIndex);
            if (isBlock(child) || !isAllowedRichTextChild(child)) {
                return false;
            }
        }

        return true;
    }

    public static boolean isNodeLast(Node node) {
        // The predicate always fails, so this is true only when no sibling other than blank text
        // or comments follows.
        return isNodeBeforeOrLast(node, prev -> false);
    }

    /**
     * True when no meaningful next sibling exists, or when the first one, skipping blank text and
     * comments, matches the predicate.
     */
    public static boolean isNodeBeforeOrLast(Node node, Predicate<Node> before) {
        return checkNodesMatchPredicate(node, before, Node::nextSibling);
    }

    public static boolean isNodeAfterOrFirst(Node node, Predicate<Node> before) {
        return checkNodesMatchPredicate(node, before, Node::previousSibling);
    }

    public static Tag createTag(Element element) {
        return Tag.buildFromId(element.tagName());
    }

    public static boolean isRichTextBlockTag(Node node) {
        return node instanceof Element && RICH_TEXT_BLOCK_TAGS.contains(createTag((Element) node));
    }

    public static Element removeAttributes(Element element, String... attributeNames) {
        for (String attribute : attributeNames) {
            element.removeAttr(attribute);
        }
        return element;
    }

    /**
     * Walks in the given direction, skipping blank text and comments. Only the first other sibling
     * is tested, and the result is true when none is found.
     */
    private static boolean checkNodesMatchPredicate(Node node, Predicate<Node> predicate, Function<Node, Node> nextNodeFunction) {
        Node currentSibling = nextNodeFunction.apply(node);
        while (currentSibling != null) {
            if (!isBlankTextNode(currentSibling) && !isCommentNode(currentSibling)) {
                return predicate.test(currentSibling);
            }
            currentSibling = nextNodeFunction.apply(currentSibling);
        }
        return true;
    }
}
