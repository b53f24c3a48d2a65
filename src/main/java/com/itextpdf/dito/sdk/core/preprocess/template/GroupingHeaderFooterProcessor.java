/*
 * Regroups the children of the header and footer elements selected by HeaderFooterUtil by page
 * selector. Headers go first, then footers, each in two passes. First, elements whose selector
 * parses as DEFAULT get that value written. Then each element's child nodes are bucketed by
 * selector and moved to the first element matching both the source's data-dito-element value and
 * that selector, or to a new element of the same tag inserted before the source. Sources left
 * without element children are removed, and the result is marked modified whenever any header or
 * footer was found.
 */
package com.itextpdf.dito.sdk.core.preprocess.template;

import com.itextpdf.dito.sdk.core.preprocess.context.CanonizationPreprocessingContext;
import com.itextpdf.dito.sdk.core.process.MutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectMutableItemProcessor;
import com.itextpdf.dito.sdk.core.template.attribute.merger.AttributesMerger;
import com.itextpdf.dito.sdk.core.template.attribute.merger.DefaultAttributesMerger;
import com.itextpdf.dito.sdk.core.template.margin.MarginElementPageSelector;
import com.itextpdf.dito.sdk.core.template.margin.parser.MarginElementPageSelectorParser;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.output.util.HeaderFooterUtil;
import com.itextpdf.dito.sdk.util.CssSelectorUtil;
import com.itextpdf.styledxmlparser.css.selector.CssSelector;
import com.itextpdf.styledxmlparser.css.selector.item.ICssSelectorItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Processor of fragment nodes that groups fragments in first level header/footer elements based on
 * their page selector value into proper new first level header/footer elements.
 */
public class GroupingHeaderFooterProcessor implements ProjectMutableItemProcessor<Document, CanonizationPreprocessingContext> {

    private final AttributesMerger attributesMerger;

    /**
     * Constructs a new {@link GroupingHeaderFooterProcessor} using {@link DefaultAttributesMerger}
     *
     */
    public GroupingHeaderFooterProcessor() {
        this(new DefaultAttributesMerger());
    }

    /**
     * Constructs a new {@link GroupingHeaderFooterProcessor} using attributes merger
     *
     * @param attributesMerger is used to merge attributes during elements grouping
     */
    public GroupingHeaderFooterProcessor(AttributesMerger attributesMerger) {
        this.attributesMerger = attributesMerger;
    }

    @Override
    public MutableItemProcessingResult process(Document item,
            CanonizationPreprocessingContext canonizationPreprocessingContext) {
        final MutableItemProcessingResult.Builder builder = MutableItemProcessingResult.unmodified();

        groupElements(item, HeaderFooterUtil.selectHeaders(item), canonizationPreprocessingContext, builder);
        groupElements(item, HeaderFooterUtil.selectFooters(item), canonizationPreprocessingContext, builder);

        return builder.build();
    }

    private void groupElements(Document document,
                               List<? extends Element> elements,
                               CanonizationPreprocessingContext context,
                               MutableItemProcessingResult.Builder builder) {
        // The logger supplier dereferences the context, so context must be non-null whenever the
        // parser logs, even though process never checks it.
        final MarginElementPageSelectorParser pageSelectorParser = new MarginElementPageSelectorParser(
                () -> context.getLoggerFactory().getLogger(GroupingHeaderFooterProcessor.class));

        elements.forEach(element -> {
            // Writing DEFAULT explicitly lets the later selector lookup find an existing element
            // for DEFAULT fragments, including the source element itself.
            if (MarginElementPageSelector.DEFAULT == pageSelectorParser.parseFrom(element)) {
                MarginElementPageSelector.DEFAULT.fillElementValue(element);
                builder.setModified(true);
            }
        });

        elements.forEach(headerOrFooter -> {
            // LinkedHashMap keeps groups in first-appearance order, so targets are resolved and
            // created, and children appended, in document order.
            final Map<MarginElementPageSelector, List<Node>> groupedFragments = new LinkedHashMap<>();

            for (Node node : headerOrFooter.childNodes()) {
                // Non-element nodes such as text cannot carry a selector and always join the
                // DEFAULT group.
                final MarginElementPageSelector selector = node instanceof Element
                        ? pageSelectorParser.parseFrom((Element) node)
                        : MarginElementPageSelector.DEFAULT;

                groupedFragments.computeIfAbsent(selector, k -> new ArrayList<>()).add(node);
            }

            groupedFragments.forEach((pageSelector, fragmentList) -> {
                final List<? extends Element> targetHeaderOrFooterElements =
                        document.select(toCssSelector(pageSelector, headerOrFooter).toString());

                final Element targetHeaderOrFooter;
                if (targetHeaderOrFooterElements.size() == 0) {
                    // Inserting before the source keeps the new element at the source's position
                    // among its siblings.
                    final Element newElement = document.createElement(headerOrFooter.tagName());
                    headerOrFooter.before(newElement);
                    targetHeaderOrFooter = newElement;
                } else {
                    targetHeaderOrFooter = targetHeaderOrFooterElements.get(0);
                }

                // The source's attributes are merged first and the selector value is written
                // afterwards, so the group's selector is what the target ends up with.
                attributesMerger.mergeAttributes(headerOrFooter, targetHeaderOrFooter);
                pageSelector.fillElementValue(targetHeaderOrFooter);

                fragmentList.forEach(targetHeaderOrFooter::appendChild);
            });

            // children() counts element children only; a source whose elements all moved to other
            // targets is removed.
            if (headerOrFooter.children().isEmpty()) {
                headerOrFooter.remove();
            }

            // Set for every header or footer processed, even when all its children stayed in
            // place.
            builder.setModified(true);
        });
    }

    /**
     * Builds a compound selector: the source's data-dito-element equality item followed by the
     * page selector's own attribute item.
     */
    private static CssSelector toCssSelector(MarginElementPageSelector pageSelector, Element headerOrFooter) {
        return new CssSelector(Arrays.<ICssSelectorItem>asList(
                CssSelectorUtil.createAttributeEqualsSelectorItem("data-dito-element",
                        headerOrFooter.attr("data-dito-element")),
                pageSelector.getCssAttributeSelectorItem()
        ));
    }
}
