/*
 * Strips chosen declarations from the inline style attribute of chosen elements as the tree walk
 * leaves each node. Subclasses pass two predicates: one picks the elements to touch, and one picks
 * the parsed CSS declarations to drop. tail parses the style, splits the declarations into kept
 * and removed, then rewrites or deletes the attribute. It logs one INFO entry for each element
 * that lost anything. head is empty, so an element is handled after its children.
 */
package com.itextpdf.dito.sdk.core.template.visitors;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeVisitor;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;
import com.itextpdf.dito.sdk.report.ProcessingReportEntry;
import com.itextpdf.dito.sdk.report.Severity;
import com.itextpdf.dito.sdk.util.CssDeclarationsUtil;
import com.itextpdf.styledxmlparser.css.CssDeclaration;
import com.itextpdf.styledxmlparser.css.parse.CssRuleSetParser;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Base class for visitors for removing Style CssDeclarations from Elements.
 */
public abstract class AbstractStyleCssDeclarationRemover implements NodeVisitor<Node> {
    private final ProcessingReportBuilder reportBuilder;
    /**
     * Tested before any parsing, so elements it rejects keep their style attribute byte for byte.
     */
    private final Function<Element, Boolean> elementCondition;
    /**
     * Applied to each parsed declaration on its own. A true result means the declaration is
     * dropped.
     */
    private final Function<CssDeclaration, Boolean> removeCondition;
    private final String normalizationMessage;

    /**
     * Create a new style declaration remover.
     *
     * @param reportBuilder the report builder
     * @param elementCondition the condition for modifying the node Elements
     * @param removeCondition the condition for removal of a CssDeclaration
     * @param normalizationMessage the message to report after removal
     */
    public AbstractStyleCssDeclarationRemover(ProcessingReportBuilder reportBuilder,
                                              Function<Element, Boolean> elementCondition,
                                              Function<CssDeclaration, Boolean> removeCondition,
                                              String normalizationMessage) {
        this.reportBuilder = reportBuilder;
        this.elementCondition = elementCondition;
        this.removeCondition = removeCondition;
        this.normalizationMessage = normalizationMessage;
    }

    @Override
    public void head(Node node, int depth) {
    }

    @Override
    public void tail(Node node, int depth) {
        if (node instanceof Element && elementCondition.apply((Element) node)) {
            final Element element = (Element) node;
            final String style = element.attr("style");

            if (style != null) {
                // partitioningBy always yields both the true and false keys, even when one side is
                // empty, so the two get calls below never return null.
                final Map<Boolean, List<CssDeclaration>> declarationsPartition = CssRuleSetParser.
                        parsePropertyDeclarations(style).stream().collect(
                                Collectors.partitioningBy(removeCondition::apply));

                final List<CssDeclaration> savedCssDeclarations = declarationsPartition.get(false);
                final List<CssDeclaration> removedCssDeclarations = declarationsPartition.get(true);

                // If every declaration matched, the attribute is removed rather than left empty.
                // For example, "page-break-after: always" with a page-break-after predicate loses
                // the whole style attribute.
                if (savedCssDeclarations.isEmpty()) {
                    element.removeAttr("style");
                } else {
                    // Also reached when nothing was removed, so a kept style is re-serialized
                    // through CssDeclarationsUtil rather than left in its original text.
                    element.attr("style", CssDeclarationsUtil.toString(savedCssDeclarations));
                }

                // One report entry per element, however many declarations went. There is none when
                // nothing matched.
                if (!removedCssDeclarations.isEmpty()) {
                    reportBuilder.add(new ProcessingReportEntry(normalizationMessage, Severity.INFO));
                }
            }
        }
    }
}
