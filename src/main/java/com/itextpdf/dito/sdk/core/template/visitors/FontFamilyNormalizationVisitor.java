/*
 * Normalizes font-family names found in three places on each node as the walk leaves it. These are
 * the font-family target of the calculated-style attribute, the declarations inside style tag
 * content, and the inline style attribute. A composite processor runs three nested chains, each
 * passing content inward until a FontFamilyNameNormalizingProcessor, given the shared report
 * builder, handles the name. head is empty, so children are normalized before their parent.
 */
package com.itextpdf.dito.sdk.core.template.visitors;

import com.google.common.collect.Sets;
import com.itextpdf.dito.sdk.core.process.CompositeMutableItemProcessor;
import com.itextpdf.dito.sdk.core.process.DoNothingProjectMutableProcessor;
import com.itextpdf.dito.sdk.core.process.context.ReportLoggingContext;
import com.itextpdf.dito.sdk.core.process.context.ReportLoggingContextImpl;
import com.itextpdf.dito.sdk.core.process.template.calculation.CalculationExpressionPrimitiveProcessor;
import com.itextpdf.dito.sdk.core.process.template.css.CssDeclarationValueProcessor;
import com.itextpdf.dito.sdk.core.process.template.css.CssFontFamilyDeclarationValueProcessor;
import com.itextpdf.dito.sdk.core.process.template.css.CssStatementDeclarationAndRuleSetProcessor;
import com.itextpdf.dito.sdk.core.process.template.css.CssStyleSheetStatementProcessor;
import com.itextpdf.dito.sdk.core.process.template.css.FontFamilyNameNormalizingProcessor;
import com.itextpdf.dito.sdk.core.process.template.json.CalculatedStyleConditionProcessor;
import com.itextpdf.dito.sdk.core.process.template.json.CalculatedStyleWhitelistTargetCalculationProcessor;
import com.itextpdf.dito.sdk.core.process.template.node.NodeCalculatedStyleAttributePropertyProcessor;
import com.itextpdf.dito.sdk.core.process.template.node.NodeMutableProcessor;
import com.itextpdf.dito.sdk.core.process.template.node.NodeStyleAttributeContentProcessor;
import com.itextpdf.dito.sdk.core.process.template.node.StyleTagContentProcessor;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeVisitor;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;

import java.util.Arrays;

/**
 * Visitor that performs normalization of font family names.
 */
public class FontFamilyNormalizationVisitor implements NodeVisitor<Node> {

    private final ProcessingReportBuilder reportBuilder;

    /**
     * Creates a new {@link FontFamilyNormalizationVisitor} instance.
     *
     * @param reportBuilder the progress report builder
     */
    public FontFamilyNormalizationVisitor(ProcessingReportBuilder reportBuilder) {
        this.reportBuilder = reportBuilder;
    }

    @Override
    public void head(Node node, int i) {

    }

    @Override
    public void tail(Node node, int i) {
        // The whole processor tree is rebuilt on every tail call, once per visited node, so no
        // processor state carries over between nodes. Three separate
        // FontFamilyNameNormalizingProcessor instances share the one reportBuilder. The
        // calculated-style branch restricts itself to the single-entry whitelist holding
        // "font-family". The two CSS branches go through CssFontFamilyDeclarationValueProcessor
        // before reaching declaration values.
        final CompositeMutableItemProcessor<Node, ReportLoggingContext> processor = new CompositeMutableItemProcessor<>(Arrays.<NodeMutableProcessor<ReportLoggingContext>>asList(
                new NodeCalculatedStyleAttributePropertyProcessor<>(
                        new DoNothingProjectMutableProcessor(),
                        new CalculatedStyleWhitelistTargetCalculationProcessor(
                                Sets.newHashSet("font-family"),
                                new CalculatedStyleConditionProcessor<>(
                                        new CalculationExpressionPrimitiveProcessor<>(
                                                new FontFamilyNameNormalizingProcessor(reportBuilder)
                                        )
                                )
                        )
                ),
                new StyleTagContentProcessor<>(new CssStyleSheetStatementProcessor<>(
                        new CssStatementDeclarationAndRuleSetProcessor<>(
                                new CssFontFamilyDeclarationValueProcessor<>(
                                        new CssDeclarationValueProcessor<>(
                                                new FontFamilyNameNormalizingProcessor(reportBuilder))
                                )
                        )
                )),
                new NodeStyleAttributeContentProcessor<>(
                        new CssFontFamilyDeclarationValueProcessor<>(
                                new CssDeclarationValueProcessor<>(
                                        new FontFamilyNameNormalizingProcessor(reportBuilder)
                                )
                        )
                )
        ));

        // A new ReportLoggingContextImpl is created for each node, so context gathered while
        // processing one node is not seen for the next.
        processor.process(node, new ReportLoggingContextImpl());
    }
}
