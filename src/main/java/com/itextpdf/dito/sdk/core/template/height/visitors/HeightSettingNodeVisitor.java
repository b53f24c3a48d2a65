/*
 * Writes a computed height onto each header and footer element during a tree traversal. For such
 * an element, head parses its page selector, gets a matching height calculator from the default
 * factory, finds its renderer through the height calculation id attribute, and stores the result
 * in points. The ids and the map must come from an earlier id-assigning pass and layout.
 */
package com.itextpdf.dito.sdk.core.template.height.visitors;

import com.itextpdf.dito.sdk.core.template.height.calculator.ElementHeightCalculator;
import com.itextpdf.dito.sdk.core.template.height.calculator.factory.DefaultElementHeightCalculatorFactory;
import com.itextpdf.dito.sdk.core.template.margin.MarginElementPageSelector;
import com.itextpdf.dito.sdk.core.template.margin.parser.MarginElementPageSelectorParser;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeVisitor;
import com.itextpdf.dito.sdk.output.util.HeaderFooterUtil;
import com.itextpdf.layout.renderer.IRenderer;

import java.util.Map;

import org.slf4j.LoggerFactory;

/**
 * Class that sets calculated height as attribute to header and footer elements.
 */
public class HeightSettingNodeVisitor implements NodeVisitor<Node> {

    /**
     * Passed to every calculator alongside the element's own renderer; the same instance serves
     * all header and footer elements.
     */
    private final IRenderer layoutDocumentRenderer;

    /**
     * Keyed by the values of the height calculation id attribute; an id missing from the map gives
     * the calculator a null renderer.
     */
    private final Map<String, IRenderer> idToRendererMap;

    public HeightSettingNodeVisitor(IRenderer layoutDocumentRenderer, Map<String, IRenderer> idToRendererMap) {
        this.layoutDocumentRenderer = layoutDocumentRenderer;
        this.idToRendererMap = idToRendererMap;
    }

    @Override
    public void head(Node node, int depth) {
        if (node instanceof Element) {
            Element elem = (Element) node;
            if (HeaderFooterUtil.isHeader(elem) || HeaderFooterUtil.isFooter(elem)) {
                ElementHeightCalculator heightCalculator = getHeightCalculator(elem);
                IRenderer renderer = getElementRenderer(elem);
                // A result of 12.5 becomes the attribute value 12.5pt, since float concatenation
                // uses its decimal string form.
                float height = heightCalculator.calculate(renderer, layoutDocumentRenderer);
                // Height is stored in points
                elem.attr("data-dito-editor-calculated-height", height + "pt");
            }
        }
    }

    @Override
    public void tail(Node node, int depth) {
        // Nothing to process
    }

    private ElementHeightCalculator getHeightCalculator(Element element) {
        MarginElementPageSelectorParser pageSelectorParser =
                new MarginElementPageSelectorParser(() -> LoggerFactory.getLogger(HeightSettingNodeVisitor.class));
        MarginElementPageSelector pageSelector = pageSelectorParser.parseFrom(element);
        return new DefaultElementHeightCalculatorFactory().provide(pageSelector);
    }

    /**
     * Reads the id before overwriting it with null, so a second visit of the same element no
     * longer finds its original id.
     */
    private IRenderer getElementRenderer(Element element) {
        String heightCalculationId =
                element.attr("data-dito-header-footer-height-calculation-id");
        // Should not be used later
        element.attr("data-dito-header-footer-height-calculation-id", null);
        return idToRendererMap.get(heightCalculationId);
    }

}
