/*
 * Rewrites an element's inline style attribute declaration by declaration. The attribute text is
 * parsed into CSS declarations with the styled XML parser. The whole list goes to a declaration
 * processor through CollectionProcessingUtil. If any change is reported, the attribute is
 * serialized again from that list and the result is marked modified.
 */
package com.itextpdf.dito.sdk.core.process.template.node;

import com.itextpdf.dito.sdk.core.process.CollectionProcessingUtil;
import com.itextpdf.dito.sdk.core.process.MutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectMutableItemProcessor;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.util.CssDeclarationsUtil;
import com.itextpdf.styledxmlparser.css.CssDeclaration;
import com.itextpdf.styledxmlparser.css.parse.CssRuleSetParser;

import java.util.List;

/**
 * {@code ProjectMutableItemProcessor} which processes style attribute in tag
 *
 * @param <Context> a project-defined class which implements features needed
 *                      for the {@code ProjectMutableItemProcessor}
 */
public class NodeStyleAttributeContentProcessor<Context> implements NodeMutableProcessor<Context> {

    private final ProjectMutableItemProcessor<CssDeclaration, Context> cssDeclarationPreprocessor;

    public NodeStyleAttributeContentProcessor(
            ProjectMutableItemProcessor<CssDeclaration, Context> cssDeclarationPreprocessor) {
        this.cssDeclarationPreprocessor = cssDeclarationPreprocessor;
    }

    @Override
    public MutableItemProcessingResult process(Node item, Context context) {
        MutableItemProcessingResult.Builder result = MutableItemProcessingResult.unmodified();
        if (item instanceof Element) {
            Element element = (Element) item;
            String style = element.attr("style");
            // A null value is caught here before parsing and leaves the element unchanged.
            if (style != null) {
                List<CssDeclaration> parsed = CssRuleSetParser.parsePropertyDeclarations(style);
                if (CollectionProcessingUtil.process(parsed, cssDeclarationPreprocessor, context).isModified()) {
                    // The attribute is rebuilt from the parsed list itself, so only changes the
                    // processor makes to these declaration objects reach the element. An
                    // unmodified result keeps the original text and formatting.
                    element.attr("style", CssDeclarationsUtil.toString(parsed));
                    result.setModified(true);
                }
            }
        }
        return result.build();
    }

    @Override
    public void onProcessingComplete(Node node, Context context) {
        //nothing to do
    }
}
