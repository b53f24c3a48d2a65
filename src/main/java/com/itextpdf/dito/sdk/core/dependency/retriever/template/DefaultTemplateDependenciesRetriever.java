/*
 * Collects the fragment, resource and stylesheet dependencies of a parsed template. The
 * constructor builds one fixed processor tree. That tree pairs node processors with
 * DependencyRetrievingProcessor leaves, each tagged with a dependency type. Fragment links resolve
 * through the fragment asset retriever, and all other paths resolve through the resource asset
 * retriever. Each getDependencies call runs this shared tree over the document with a new
 * DependencyRetrievingContext, and returns what that context gathered.
 */
package com.itextpdf.dito.sdk.core.dependency.retriever.template;

import com.itextpdf.dito.sdk.core.dependency.api.TemplateDependency;
import com.itextpdf.dito.sdk.core.dependency.api.TemplateDependencyType;
import com.itextpdf.dito.sdk.core.dependency.context.DependencyRetrievingContext;
import com.itextpdf.dito.sdk.core.dependency.processor.DependencyRetrievingProcessor;
import com.itextpdf.dito.sdk.core.preprocess.asset.TemplateAssetRetriever;
import com.itextpdf.dito.sdk.core.preprocess.common.FontResourceUriInternalStyleTagProcessor;
import com.itextpdf.dito.sdk.core.preprocess.common.FragmentLinkProcessor;
import com.itextpdf.dito.sdk.core.preprocess.common.StylesheetLinkTagProcessor;
import com.itextpdf.dito.sdk.core.process.FirstModifiedMutableItemProcessor;
import com.itextpdf.dito.sdk.core.process.template.TemplateSubTreeProcessor;
import com.itextpdf.dito.sdk.core.process.template.calculation.CalculationExpressionPrimitiveProcessor;
import com.itextpdf.dito.sdk.core.process.template.css.CssDeclarationValueProcessor;
import com.itextpdf.dito.sdk.core.process.template.css.CssPropertyValueUriProcessor;
import com.itextpdf.dito.sdk.core.process.template.css.CssStatementDeclarationAndRuleSetProcessor;
import com.itextpdf.dito.sdk.core.process.template.css.CssStyleSheetStatementProcessor;
import com.itextpdf.dito.sdk.core.process.template.node.ImageTagUriProcessor;
import com.itextpdf.dito.sdk.core.process.template.node.NodeCalculatedStyleAttributePropertyProcessor;
import com.itextpdf.dito.sdk.core.process.template.node.NodeMutableItemProcessorWrapper;
import com.itextpdf.dito.sdk.core.process.template.node.NodeMutableProcessor;
import com.itextpdf.dito.sdk.core.process.template.node.NodeStyleAttributeContentProcessor;
import com.itextpdf.dito.sdk.core.process.template.node.StyleTagContentProcessor;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;

import java.util.Arrays;
import java.util.List;

/**
 * An implementation of {@link TemplateDependenciesRetriever}. It traverses template tree using the following
 * mutable node processors:
 * <ul>
 *     <li>{@link FragmentLinkProcessor} with {@link DependencyRetrievingProcessor} and
 *     {@link TemplateDependencyType#FRAGMENT};</li>
 *     <li>{@link ImageTagUriProcessor} with {@link DependencyRetrievingProcessor} and
 *     {@link TemplateDependencyType#RESOURCE};</li>
 *     <li>{@link NodeCalculatedStyleAttributePropertyProcessor} with {@link CalculationExpressionPrimitiveProcessor},
 *     {@link CssPropertyValueUriProcessor} and {@link DependencyRetrievingProcessor} with
 *     {@link TemplateDependencyType#RESOURCE};</li>
 *     <li>{@link NodeMutableItemProcessorWrapper} with {@link FirstModifiedMutableItemProcessor}:
 *     <ul>
 *         <li>{@link FontResourceUriInternalStyleTagProcessor} with {@link DependencyRetrievingProcessor} and
 *         {@link TemplateDependencyType#RESOURCE};</li>
 *         <li>{@link StyleTagContentProcessor} with {@link CssStyleSheetStatementProcessor},
 *         {@link CssStatementDeclarationAndRuleSetProcessor}, {@link CssDeclarationValueProcessor},
 *         {@link CssPropertyValueUriProcessor} and {@link DependencyRetrievingProcessor} with
 *         {@link TemplateDependencyType#RESOURCE};</li>
 *     </ul>
 *     </li>
 *     <li>{@link NodeStyleAttributeContentProcessor} with {@link CssDeclarationValueProcessor},
 *     {@link CssPropertyValueUriProcessor} and {@link DependencyRetrievingProcessor} with
 *     {@link TemplateDependencyType#RESOURCE};</li>
 *     <li>{@link StylesheetLinkTagProcessor} with {@link DependencyRetrievingProcessor} and
 *     {@link TemplateDependencyType#STYLESHEET} types.</li>
 * </ul>
 *
 * @see TemplateSubTreeProcessor
 */
public class DefaultTemplateDependenciesRetriever implements TemplateDependenciesRetriever {

    /**
     * Built once in the constructor and reused by every getDependencies call. Results for each
     * call are kept in the context passed to process, not in this field.
     */
    private final TemplateSubTreeProcessor<Document, DependencyRetrievingContext> processor;

    /**
     * fragmentAssetRetriever reaches only the FragmentLinkProcessor branch. resourceAssetRetriever
     * feeds every other branch, including stylesheet links, which are still tagged STYLESHEET
     * rather than RESOURCE.
     */
    public DefaultTemplateDependenciesRetriever(TemplateAssetRetriever fragmentAssetRetriever,
            TemplateAssetRetriever resourceAssetRetriever) {
        // Each top-level entry targets one kind of node source: fragment links, image URIs,
        // calculated style attributes, style tags, inline style attributes and stylesheet links.
        // URIs inside calculated style attributes go through
        // CalculationExpressionPrimitiveProcessor before CssPropertyValueUriProcessor. Inline
        // style attributes go through CssDeclarationValueProcessor instead. Style tags are grouped
        // under FirstModifiedMutableItemProcessor with the font-resource processor listed ahead of
        // the full CSS chain (stylesheet, statement/rule set, declaration value, property URI).
        // Only that font-resource leaf passes the extra true argument to
        // DependencyRetrievingProcessor. Adding a new dependency source means adding another node
        // processor to this list, ending in a DependencyRetrievingProcessor with the matching type
        // and retriever.
        this.processor = new TemplateSubTreeProcessor<>(Arrays.asList(new NodeMutableProcessor[]{
                new FragmentLinkProcessor<>(
                        new DependencyRetrievingProcessor(TemplateDependencyType.FRAGMENT, fragmentAssetRetriever)),
                new ImageTagUriProcessor<>(
                        new DependencyRetrievingProcessor(TemplateDependencyType.RESOURCE, resourceAssetRetriever)),
                new NodeCalculatedStyleAttributePropertyProcessor<>(
                        new CalculationExpressionPrimitiveProcessor(
                                new CssPropertyValueUriProcessor<>(
                                        new DependencyRetrievingProcessor(TemplateDependencyType.RESOURCE, resourceAssetRetriever)
                                )
                        )
                ),
                new NodeMutableItemProcessorWrapper<>(
                        new FirstModifiedMutableItemProcessor<>(Arrays.<NodeMutableProcessor<DependencyRetrievingContext>>asList(new NodeMutableProcessor[]{
                                new FontResourceUriInternalStyleTagProcessor<>(
                                        new DependencyRetrievingProcessor(TemplateDependencyType.RESOURCE, resourceAssetRetriever, true)
                                ),
                                new StyleTagContentProcessor<>(
                                        new CssStyleSheetStatementProcessor<>(
                                                new CssStatementDeclarationAndRuleSetProcessor<>(
                                                        new CssDeclarationValueProcessor(
                                                                new CssPropertyValueUriProcessor<>(
                                                                        new DependencyRetrievingProcessor(
                                                                                TemplateDependencyType.RESOURCE, resourceAssetRetriever
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        }))
                ),
                new NodeStyleAttributeContentProcessor<>(
                        new CssDeclarationValueProcessor<>(
                                new CssPropertyValueUriProcessor<>(
                                        new DependencyRetrievingProcessor(TemplateDependencyType.RESOURCE, resourceAssetRetriever)
                                )
                        )
                ),
                new StylesheetLinkTagProcessor<>(
                        new DependencyRetrievingProcessor(TemplateDependencyType.STYLESHEET, resourceAssetRetriever)
                )
        }));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<TemplateDependency> getDependencies(Document template) {
        // A new context per call keeps dependencies found in one template out of the result for
        // the next. This matters because the processor tree itself is shared across calls.
        final DependencyRetrievingContext context = new DependencyRetrievingContext();
        // Walks the template tree, and the DependencyRetrievingProcessor leaves of the matching
        // branches record what they find into this context.
        this.processor.process(template, context);
        // Returns whatever list the context accumulated during the traversal above.
        return context.getDependencies();
    }
}
