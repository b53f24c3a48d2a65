/*
 * Builds a chart by reading JSON chart data from "data-dito-serialized-chart-data" and rendering
 * it to SVG with a ChartCreator that the factory chooses per element. The SVG is normalized and
 * appended as a child node of the element, and conversion is then delegated to
 * DitoChartThaiWorkaroundTagWorker. Each stage logs errors together with the element's
 * "data-dito-bind" value and falls back. Bad JSON gives an empty chart, a failed chart creation is
 * retried with empty data, and a failure to build the delegate gives a DummyTagWorker. processEnd
 * then sets an optional alternate description on the delegate's result.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.itextpdf.dito.sdk.internal.charts.ChartCreator;
import com.itextpdf.dito.sdk.internal.charts.ChartCreatorFactory;
import com.itextpdf.dito.sdk.internal.charts.ChartData;
import com.itextpdf.dito.sdk.internal.charts.DefaultChartCreatorFactory;
import com.itextpdf.dito.sdk.log.PdfProductionLoggerFactory;
import com.itextpdf.dito.sdk.output.svg.NormalizingNodeVisitor;
import com.itextpdf.html2pdf.attach.ITagWorker;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.layout.tagging.IAccessibleElement;
import com.itextpdf.styledxmlparser.jsoup.Jsoup;
import com.itextpdf.styledxmlparser.jsoup.nodes.Document;
import com.itextpdf.styledxmlparser.jsoup.parser.Parser;
import com.itextpdf.styledxmlparser.jsoup.select.NodeTraversor;
import com.itextpdf.styledxmlparser.node.IElementNode;
import com.itextpdf.styledxmlparser.node.impl.jsoup.JsoupXmlParser;

import java.text.MessageFormat;
import java.util.Collections;

/**
 * The class to create charts.
 *
 * <p>
 * The value with a serialized chart data will be in the "data-dito-serialized-chart-data" attribute.
 * The format of output value depends on the {@link ChartCreator} implementation.
 * The generated chart is added as a child of the element.
 */
public class DitoChartTagWorker extends AbstractDelegateTagWorker {

    /**
     * Chart data with five empty lists, used whenever parsing fails or the first chart generation
     * throws, so a chart node can still be produced.
     */
    private static final ChartData ERROR_CHART_DATA = new ChartData(
            Collections.emptyList(), Collections.emptyList(),
            Collections.emptyList(), Collections.emptyList(),
            Collections.emptyList());

    /**
     * A single factory shared by all instances; it chooses the creator from each element.
     */
    private static final ChartCreatorFactory CHART_CREATOR_FACTORY = new DefaultChartCreatorFactory();

    /**
     * Creates a new {@link DitoChartTagWorker} instance.
     * @param element the element
     * @param context the context
     */
    public DitoChartTagWorker(IElementNode element, ProcessorContext context) {
        // The delegate has to be built inside the super call, before the instance exists, so every
        // helper in this class is static and uses no instance state.
        super(createDelegate(element, context));
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
        super.processEnd(element, context);
        final String chartDescription = element.getAttribute("data-dito-chart-alternative-description");
        // When the attribute is absent, the accessibility properties are left as the delegate set
        // them.
        if (null != chartDescription) {
            ((IAccessibleElement) getElementResult()).getAccessibilityProperties().setAlternateDescription(chartDescription);
        }
    }

    private static ITagWorker createDelegate(IElementNode element, ProcessorContext context) {
        try {
            // createChart returns the same element it received, now with the generated SVG
            // appended as a child, and the SVG worker processes that element.
            return new DitoChartThaiWorkaroundTagWorker(createChart(element), context);
        } catch (Exception e) {
            processException(element, e);
            // Used when even the fallback chart fails or the SVG worker constructor throws.
            return new DummyTagWorker();
        }
    }

    private static IElementNode createChart(IElementNode element) {

        // This call is outside the try block, so a failure while choosing the creator goes
        // straight to createDelegate's handler.
        ChartCreator chartCreator = CHART_CREATOR_FACTORY.provide(element);
        try {
            ChartData value = parseChartData(element);
            return addChartElement(element, chartCreator, value);
        } catch (Exception e) {
            processException(element, e);
            // Second attempt with empty data; if this also throws, the exception propagates to
            // createDelegate.
            return addChartElement(element, chartCreator, ERROR_CHART_DATA);
        }
    }

    private static ChartData parseChartData(IElementNode element) {
        String value = element.getAttribute("data-dito-serialized-chart-data");
        try {
            // Any exception from deserialization, such as malformed JSON, is logged with the raw
            // value and replaced by empty chart data instead of being thrown.
            return new ObjectMapper().readValue(value, ChartData.class);
        } catch (Exception e) {
            processException(element, e, MessageFormat.format("Can not parse value \"{0}\" into chart data.", value));
            return ERROR_CHART_DATA;
        }
    }

    private static IElementNode addChartElement(IElementNode element, ChartCreator chartCreator, ChartData value) {
        // Generation and normalization both happen before the element is touched, so if either
        // throws, the element keeps its original children for the fallback attempt.
        final String svgChartContent = normalizeSvg(chartCreator.createChart(value));
        IElementNode svgNode = createSvgNode(svgChartContent);

        // The child is appended only after both the SVG string and the node have been built
        // successfully.
        element.addChild(svgNode);

        return element;
    }

    private static String normalizeSvg(String svg) {
        // XML mode keeps the SVG markup as XML instead of applying HTML parsing rules, and the
        // empty base URI leaves relative references unresolved.
        Document parsedSvg = Jsoup.parse(svg, "", Parser.xmlParser());
        // The visitor walks every node of the parsed SVG in document order before it is serialized
        // back to a string.
        NodeTraversor.traverse(new NormalizingNodeVisitor(), parsedSvg);
        return parsedSvg.outerHtml();
    }

    private static IElementNode createSvgNode(String svgChartContent) {
        final JsoupXmlParser jsoupXmlParser = new JsoupXmlParser();
        return jsoupXmlParser.parse(svgChartContent);
    }

    private static void processException(IElementNode element, Exception e) {
        processException(element, e, null);
    }

    private static void processException(IElementNode element, Exception e, String errorMessage) {
        // The message text is chosen in order: the explicit message, then the exception's message,
        // then the word "Error". For example, a parse failure on a node bound as "sales" logs:
        // Unable to create a chart. Can not parse value "x" into chart data. in node with binding
        // name: "sales".
        String errorPrefix = "Unable to create a chart. " + (errorMessage != null ? errorMessage : (e.getMessage() != null ? e.getMessage() : "Error")) + " in node with binding name: \"";
        String errorPostfix = "\"";
        String errorMessageTemplate = errorPrefix + element.getAttribute("data-dito-bind") + errorPostfix;
        PdfProductionLoggerFactory.getLogger(DitoChartTagWorker.class).error(errorMessageTemplate, e);
    }
}
