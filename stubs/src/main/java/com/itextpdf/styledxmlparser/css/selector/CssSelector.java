// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css.selector;

import com.itextpdf.styledxmlparser.css.selector.item.CssAttributeSelectorItem;
import com.itextpdf.styledxmlparser.css.selector.item.CssClassSelectorItem;
import com.itextpdf.styledxmlparser.css.selector.item.CssIdSelectorItem;
import com.itextpdf.styledxmlparser.css.selector.item.CssPseudoClassSelectorItem;
import com.itextpdf.styledxmlparser.css.selector.item.CssPseudoElementSelectorItem;
import com.itextpdf.styledxmlparser.css.selector.item.CssSeparatorSelectorItem;
import com.itextpdf.styledxmlparser.css.selector.item.CssTagSelectorItem;
import com.itextpdf.styledxmlparser.css.selector.item.ICssSelectorItem;
import com.itextpdf.styledxmlparser.node.IDocumentNode;
import com.itextpdf.styledxmlparser.node.IElementNode;
import com.itextpdf.styledxmlparser.node.INode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A sequence of items: compounds (tag, class, id, attribute, pseudo) joined by separator items
 * (' ', '>', '+', '~'); ',' separates alternatives.
 */
public class CssSelector implements ICssSelector {
    private static final String DELIMITERS = " \t\r\n.#[:>+~,(";

    private final List<ICssSelectorItem> selectorItems;

    public CssSelector(List<ICssSelectorItem> selectorItems) {
        this.selectorItems = selectorItems;
    }

    public CssSelector(String selector) {
        this(parse(selector));
    }

    public List<ICssSelectorItem> getSelectorItems() {
        return selectorItems;
    }

    @Override
    public int calculateSpecificity() {
        int max = 0;
        for (List<ICssSelectorItem> alternative : alternatives()) {
            int sum = 0;
            for (ICssSelectorItem item : alternative) {
                sum += item.getSpecificity();
            }
            max = Math.max(max, sum);
        }
        return max;
    }

    @Override
    public boolean matches(INode node) {
        for (List<ICssSelectorItem> alternative : alternatives()) {
            if (!alternative.isEmpty() && matches(alternative, alternative.size() - 1, node)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (ICssSelectorItem item : selectorItems) {
            sb.append(item);
        }
        return sb.toString();
    }

    private List<List<ICssSelectorItem>> alternatives() {
        List<List<ICssSelectorItem>> result = new ArrayList<>();
        List<ICssSelectorItem> current = new ArrayList<>();
        for (ICssSelectorItem item : selectorItems) {
            if (item instanceof CssSeparatorSelectorItem && ((CssSeparatorSelectorItem) item).getSeparator() == ',') {
                result.add(current);
                current = new ArrayList<>();
            } else {
                current.add(item);
            }
        }
        result.add(current);
        return result;
    }

    /** Matches the compound ending at {@code last} against the node, then what is left of it by its combinator. */
    private static boolean matches(List<ICssSelectorItem> items, int last, INode node) {
        int first = last;
        while (first > 0 && !(items.get(first - 1) instanceof CssSeparatorSelectorItem)) {
            first--;
        }
        if (!compoundMatches(items.subList(first, last + 1), node)) {
            return false;
        }
        if (first == 0) {
            return true;
        }
        char combinator = ((CssSeparatorSelectorItem) items.get(first - 1)).getSeparator();
        int previous = first - 2;
        if (previous < 0) {
            return true;
        }
        switch (combinator) {
            case '>':
                return parent(node) != null && matches(items, previous, parent(node));
            case '+': {
                List<INode> siblings = precedingSiblings(node);
                return !siblings.isEmpty() && matches(items, previous, siblings.get(siblings.size() - 1));
            }
            case '~':
                for (INode sibling : precedingSiblings(node)) {
                    if (matches(items, previous, sibling)) {
                        return true;
                    }
                }
                return false;
            default:
                for (INode ancestor = parent(node); ancestor != null; ancestor = parent(ancestor)) {
                    if (matches(items, previous, ancestor)) {
                        return true;
                    }
                }
                return false;
        }
    }

    private static boolean compoundMatches(List<ICssSelectorItem> compound, INode node) {
        INode target = node;
        for (ICssSelectorItem item : compound) {
            if (item instanceof CssPseudoElementSelectorItem) {
                if (!item.matches(node)) {
                    return false;
                }
                target = node.parentNode();
            }
        }
        for (ICssSelectorItem item : compound) {
            if (!(item instanceof CssPseudoElementSelectorItem) && (target == null || !item.matches(target))) {
                return false;
            }
        }
        return true;
    }

    private static INode parent(INode node) {
        INode parent = node.parentNode();
        return parent instanceof IDocumentNode ? null : parent;
    }

    private static List<INode> precedingSiblings(INode node) {
        INode parent = node.parentNode();
        if (parent == null) {
            return Collections.emptyList();
        }
        List<INode> result = new ArrayList<>();
        for (INode sibling : parent.childNodes()) {
            if (sibling == node) {
                break;
            }
            if (sibling instanceof IElementNode) {
                result.add(sibling);
            }
        }
        return result;
    }

    private static List<ICssSelectorItem> parse(String selector) {
        List<ICssSelectorItem> items = new ArrayList<>();
        String s = selector.trim();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c) || ">+~,".indexOf(c) >= 0) {
                char separator = ' ';
                while (i < s.length() && (Character.isWhitespace(s.charAt(i)) || ">+~,".indexOf(s.charAt(i)) >= 0)) {
                    if (!Character.isWhitespace(s.charAt(i))) {
                        separator = s.charAt(i);
                    }
                    i++;
                }
                items.add(new CssSeparatorSelectorItem(separator));
            } else if (c == '[') {
                int end = s.indexOf(']', i);
                end = end < 0 ? s.length() : end + 1;
                items.add(new CssAttributeSelectorItem(s.substring(i, end)));
                i = end;
            } else if (c == ':') {
                boolean element = i + 1 < s.length() && s.charAt(i + 1) == ':';
                int start = i + (element ? 2 : 1);
                int end = identEnd(s, start);
                if (end < s.length() && s.charAt(end) == '(') {
                    int depth = 0;
                    do {
                        depth += s.charAt(end) == '(' ? 1 : s.charAt(end) == ')' ? -1 : 0;
                        end++;
                    } while (end < s.length() && depth > 0);
                }
                String name = s.substring(start, end);
                if (element || "before".equals(name) || "after".equals(name)) {
                    items.add(new CssPseudoElementSelectorItem(name));
                } else {
                    items.add(new CssPseudoClassSelectorItem(name));
                }
                i = end;
            } else if (c == '.' || c == '#') {
                int end = identEnd(s, i + 1);
                String name = s.substring(i + 1, end);
                items.add(c == '.' ? new CssClassSelectorItem(name) : new CssIdSelectorItem(name));
                i = end;
            } else {
                int end = Math.max(identEnd(s, i), i + 1);
                items.add(new CssTagSelectorItem(s.substring(i, end)));
                i = end;
            }
        }
        return items;
    }

    private static int identEnd(String s, int from) {
        int end = from;
        while (end < s.length() && DELIMITERS.indexOf(s.charAt(end)) < 0) {
            end++;
        }
        return end;
    }
}
