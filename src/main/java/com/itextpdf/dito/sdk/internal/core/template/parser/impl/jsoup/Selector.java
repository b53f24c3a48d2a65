/*
 * Finds elements under a root of the wrapper tree that match a CSS selector. A query string is
 * trimmed, checked and parsed into a jsoup Evaluator, or a ready Evaluator is used as given.
 * Either way a private Selector is built, and its select runs a NodeTraversor from the root with
 * the given depth limit. The Accumulator visitor tests each visited JsoupElement and appends
 * matches to one shared list, so results come back in traversal order.
 */
package com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup;

import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeTraversor;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeVisitor;
import com.itextpdf.styledxmlparser.jsoup.helper.Validate;
import com.itextpdf.styledxmlparser.jsoup.nodes.Element;
import com.itextpdf.styledxmlparser.jsoup.select.Evaluator;
import com.itextpdf.styledxmlparser.jsoup.select.QueryParser;

import java.util.ArrayList;
import java.util.List;

public class Selector {

    private final Evaluator evaluator;
    private final JsoupElement root;
    private final int depthLimit;

    /**
     * Create a new selector.
     *
     * @param query                A valid CSS query
     * @param root                 The root element to descend into
     * @param depthLimit           Max depth for the tree traversal
     *
     * @see Selector#select(String, JsoupElement)
     */
    private Selector(String query, JsoupElement root, int depthLimit) {
        Validate.notNull(query);
        // Trimming happens before the emptiness check, so a query of only spaces is rejected
        // instead of being passed to QueryParser.
        query = query.trim();
        Validate.notEmpty(query);
        Validate.notNull(root);

        this.evaluator = QueryParser.parse(query);
        this.root = root;
        this.depthLimit = depthLimit;
    }

    /**
     * Create a new selector.
     * @param evaluator evaluator to run against existing elements under root element
     * @param root The root element to descend into
     * @param depthLimit           Max depth for the tree traversal
     */
    private Selector(Evaluator evaluator, JsoupElement root, int depthLimit) {
        Validate.notNull(evaluator);
        Validate.notNull(root);
        this.evaluator = evaluator;
        this.root = root;
        this.depthLimit = depthLimit;
    }

    public static List<JsoupElement> select(String query, JsoupElement root) {
        return select(query, root, -1);
    }

    public static List<JsoupElement> select(Evaluator evaluator, JsoupElement root) {
        return select(evaluator, root, -1);
    }

    public static List<JsoupElement> select(String query, JsoupElement root, int depthLimit) {
        return new Selector(query, root, depthLimit).select();
    }

    public static List<JsoupElement> select(Evaluator evaluator, JsoupElement root, int depthLimit) {
        return new Selector(evaluator, root, depthLimit).select();
    }

    private List<JsoupElement> select() {
        List<JsoupElement> elements = new ArrayList<>();
        // The list is created here and filled by the Accumulator during the traversal; the visitor
        // returns nothing, so this list is the only output.
        new NodeTraversor<>(new Accumulator(root, elements, evaluator), depthLimit).traverse(root);
        return elements;
    }

    private static class Accumulator implements NodeVisitor<JsoupNode> {
        private final Element root;
        private final List<JsoupElement> elements;
        private final Evaluator eval;

        public Accumulator(JsoupElement root, List<JsoupElement> elements, Evaluator eval) {
            // Kept as the jsoup element because Evaluator.matches takes jsoup elements for both
            // the root and the candidate, which lets root-relative selectors be judged against the
            // search root.
            this.root = root.getUnderlineElement();
            this.elements = elements;
            this.eval = eval;
        }

        @Override
        public void head(JsoupNode node, int depth) {
            // Any wrapper that is not a JsoupElement is skipped, since the Evaluator works only on
            // elements.
            if (node instanceof JsoupElement) {
                JsoupElement element = (JsoupElement) node;
                if (eval.matches(root, element.getUnderlineElement())) {
                    elements.add(element);
                }
            }
        }

        /**
         * Matching needs only the visit on entering a node, so nothing happens when leaving it.
         */
        @Override
        public void tail(JsoupNode node, int depth) {
        }
    }
}
