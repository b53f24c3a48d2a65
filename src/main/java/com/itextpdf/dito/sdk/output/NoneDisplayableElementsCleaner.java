/*
 * Removes from a template every element whose resolved CSS sets display to none. The document is
 * serialized and reparsed into the html2pdf node model, styles are resolved per element through a
 * non-public resolver method reached by reflection, and hidden elements are pruned top-down from
 * that reparsed tree. A hidden element takes its whole subtree with it, since its descendants are
 * never visited. The pruned tree is then wrapped back into the SDK document type.
 */
package com.itextpdf.dito.sdk.output;

import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.JsoupDocument;
import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.Wrapper;
import com.itextpdf.html2pdf.ConverterProperties;
import com.itextpdf.html2pdf.ProcessorContextCreator;
import com.itextpdf.html2pdf.css.resolve.DefaultCssResolver;
import com.itextpdf.styledxmlparser.node.INode;
import com.itextpdf.styledxmlparser.node.impl.jsoup.JsoupHtmlParser;
import com.itextpdf.styledxmlparser.node.impl.jsoup.node.JsoupDocumentNode;
import com.itextpdf.styledxmlparser.node.impl.jsoup.node.JsoupElementNode;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Class which removes elements that are not displayable (because they have display: none in css)
 */
public class NoneDisplayableElementsCleaner {

    /**
     * Looked up once at class load; if the method cannot be found, class initialization fails with
     * the wrapped exception.
     */
    private final static Method RESOLVE_ELEMENTS_STYLES_METHOD = initResolveElementsStyleMethod();

    private final ConverterProperties baseProperties;

    public NoneDisplayableElementsCleaner(ConverterProperties baseProperties) {
        this.baseProperties = baseProperties;
    }

    public JsoupDocument clean(JsoupDocument document) {
        // Reparsing gives the node type the CSS resolver needs; the wrapper and the raw document
        // taken below refer to this same parsed tree.
        JsoupDocumentNode jsoupDocumentNode = (JsoupDocumentNode) new JsoupHtmlParser().parse(document.outerHtml());
        DefaultCssResolver cssResolver = new DefaultCssResolver(
                jsoupDocumentNode,
                ProcessorContextCreator.createProcessorContext(baseProperties)
        );
        com.itextpdf.styledxmlparser.jsoup.nodes.Document styledXmlJsoupNode = jsoupDocumentNode.getDocument();
        removeNotDisplayableElements(styledXmlJsoupNode, jsoupDocumentNode, cssResolver);
        return (JsoupDocument) Wrapper.wrap(styledXmlJsoupNode);
    }

    private void removeNotDisplayableElements(
            com.itextpdf.styledxmlparser.jsoup.nodes.Element element,
            JsoupElementNode elementNode,
            DefaultCssResolver cssResolver
    ) {
        Map<String, String> styles = resolveElementsStyles(cssResolver, elementNode);
        // A null style map counts as displayable, so the element is kept and its children are
        // examined.
        if (styles == null || !"none".equals(styles.get("display"))) {
            // Keeping only element nodes lines this list up index-for-index with
            // element.children(); for example, text, element, comment, element yields two entries
            // matched to children 0 and 1.
            List<JsoupElementNode> childNodes = elementNode.childNodes().stream()
                    .filter(JsoupElementNode.class::isInstance)
                    .map(JsoupElementNode.class::cast)
                    .collect(Collectors.toList());
            com.itextpdf.styledxmlparser.jsoup.select.Elements childrenElements = element.children();
            for (int i = 0; i < childNodes.size(); i++) {
                removeNotDisplayableElements(childrenElements.get(i), childNodes.get(i), cssResolver);
            }
        } else {
            element.remove();
        }
    }

    private Map<String, String> resolveElementsStyles(DefaultCssResolver cssResolver, JsoupElementNode elementNode) {
        try {
            return (Map<String, String>) RESOLVE_ELEMENTS_STYLES_METHOD.invoke(cssResolver, elementNode);
        } catch (Exception ex) {
            // Any reflective failure, including one thrown inside the resolver, surfaces as an
            // unchecked exception wrapping the cause.
            throw new RuntimeException(ex);
        }
    }

    private static Method initResolveElementsStyleMethod() {
        try {
            Method resolveElementsStylesMethod = DefaultCssResolver.class
                    .getDeclaredMethod("resolveElementsStyles", INode.class);
            resolveElementsStylesMethod.setAccessible(true);
            return resolveElementsStylesMethod;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
