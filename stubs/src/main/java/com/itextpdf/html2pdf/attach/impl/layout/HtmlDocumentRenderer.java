// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.layout;

import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.CssApplier;
import com.itextpdf.html2pdf.attach.impl.HtmlProcessor;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.element.Div;
import com.itextpdf.layout.element.IElement;
import com.itextpdf.layout.layout.LayoutArea;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;
import com.itextpdf.layout.properties.Property;
import com.itextpdf.layout.properties.TextAlignment;
import com.itextpdf.layout.properties.UnitValue;
import com.itextpdf.layout.properties.VerticalAlignment;
import com.itextpdf.layout.renderer.DocumentRenderer;
import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.renderer.LineRenderer;
import com.itextpdf.layout.renderer.ParagraphRenderer;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageXYZDestination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The root renderer of a converted HTML document: page sizes and margins come from the @page
 * rules, the page margin boxes are filled (running elements, text, page counters), and the page
 * of each element with an id is kept for page references and named (the catalog's Dests) for links.
 */
public class HtmlDocumentRenderer extends DocumentRenderer {
    /** The property holding an element's id. */
    public static final int ID_PROPERTY = 1048600;

    private static final float TALL = 1e6f;
    private final ProcessorContext context;
    private final Map<Integer, PageContextProcessor> pageProcessors = new HashMap<>();
    private final List<IRenderer> marginBoxRenderers = new ArrayList<>();
    private final Map<String, Integer> idToPage = new HashMap<>();
    private final COSDictionary dests = new COSDictionary();

    public HtmlDocumentRenderer(Document document, boolean immediateFlush, ProcessorContext context) {
        super(document, immediateFlush);
        this.context = context;
    }

    private PageContextProcessor getPageProcessor(int pageNumber) {
        return pageProcessors.computeIfAbsent(pageNumber, n -> new PageContextProcessor(n, context.getCssResolver()));
    }

    /** The size of the first page, before a document exists. */
    public static PageSize firstPageSize(ProcessorContext context) {
        return new PageContextProcessor(1, context.getCssResolver()).getPageSize();
    }

    /** Elements are laid out as they are added; none waits. */
    public void processWaitingElement() {
    }

    @Override
    protected PageSize getPageSize(int pageNumber) {
        return getPageProcessor(pageNumber).getPageSize();
    }

    @Override
    protected float[] getPageMargins(int pageNumber) {
        return getPageProcessor(pageNumber).getMargins();
    }

    @Override
    protected LayoutArea updateCurrentArea() {
        LayoutArea area = super.updateCurrentArea();
        layoutMarginBoxes(area.getPageNumber());
        return area;
    }

    public Integer getPageOfId(String id) {
        return idToPage.get(id);
    }

    @Override
    protected void onPlaced(IRenderer renderer) {
        collectIds(renderer);
    }

    private void collectIds(IRenderer renderer) {
        Object id = renderer.getModelElement() == null ? null : renderer.getModelElement().getProperty(ID_PROPERTY);
        if (id != null && renderer.getOccupiedArea() != null
                && idToPage.putIfAbsent(id.toString(), renderer.getOccupiedArea().getPageNumber()) == null) {
            PDPageXYZDestination destination = new PDPageXYZDestination();
            destination.setPage(
                    document.getPdfDocument().getPage(renderer.getOccupiedArea().getPageNumber()).getPDPage());
            destination.setTop((int) renderer.getOccupiedArea().getBBox().getTop());
            dests.setItem(id.toString(), destination);
            // Named destinations are written here with PDFBox into a Dests dictionary in the
            // catalog; the real html2pdf is built on the iText kernel and does not use PDFBox.
            document.getPdfDocument().getPDDocument().getDocumentCatalog().getCOSObject().setItem(COSName.DESTS, dests);
        }
        for (IRenderer child : renderer.getChildRenderers()) {
            collectIds(child);
        }
        if (renderer instanceof ParagraphRenderer) {
            for (LineRenderer line : ((ParagraphRenderer) renderer).getLines()) {
                collectIds(line);
            }
        }
    }

    private void layoutMarginBoxes(int pageNumber) {
        PageContextProcessor processor = getPageProcessor(pageNumber);
        PageSize size = processor.getPageSize();
        float[] m = processor.getMargins();
        for (Map.Entry<String, Map<String, String>> box : processor.getMarginBoxes().entrySet()) {
            String name = box.getKey();
            Map<String, String> styles = box.getValue();
            IElement content = HtmlProcessor.createContent(styles.get("content"), context);
            Rectangle area = name.startsWith("top") ? new Rectangle(m[3], size.getHeight() - m[0],
                    size.getWidth() - m[1] - m[3], m[0])
                    : name.startsWith("bottom") ? new Rectangle(m[3], 0, size.getWidth() - m[1] - m[3], m[2]) : null;
            if (content == null || area == null || area.getHeight() <= 0) {
                continue;
            }
            IRenderer renderer = wrap(content, name, styles, area.getHeight());
            LayoutResult result = renderer.layout(new LayoutContext(new LayoutArea(pageNumber, area)));
            if (result != null && result.getStatus() != LayoutResult.FULL) {
                // content taller than the margin: placed from the box top anyway
                renderer = wrap(content, name, styles, null);
                result = renderer.layout(new LayoutContext(new LayoutArea(pageNumber, new Rectangle(area.getX(),
                        area.getY() + area.getHeight() - TALL, area.getWidth(), TALL))));
            }
            if (result != null && result.getStatus() == LayoutResult.FULL) {
                marginBoxRenderers.add(renderer);
            }
        }
    }

    /** The margin box: its styles, the given height, aligned by the box name and vertical-align. */
    private IRenderer wrap(IElement content, String name, Map<String, String> styles, Float height) {
        Div wrapper = new Div();
        CssApplier.apply(styles, wrapper);
        if (height != null) {
            wrapper.setProperty(Property.HEIGHT, UnitValue.createPointValue(height));
        }
        String valign = styles.get("vertical-align");
        wrapper.setProperty(Property.VERTICAL_ALIGNMENT, "top".equals(valign) ? VerticalAlignment.TOP
                : "bottom".equals(valign) ? VerticalAlignment.BOTTOM : VerticalAlignment.MIDDLE);
        if (!styles.containsKey("text-align")) {
            wrapper.setTextAlignment(name.contains("left") ? TextAlignment.LEFT
                    : name.contains("right") ? TextAlignment.RIGHT : TextAlignment.CENTER);
        }
        wrapper.add(content);
        IRenderer renderer = wrapper.createRendererSubTree();
        renderer.setParent(this);
        return renderer;
    }

    @Override
    public void flush() {
        super.flush();
        List<IRenderer> boxes = new ArrayList<>(marginBoxRenderers);
        marginBoxRenderers.clear();
        for (IRenderer box : boxes) {
            drawRenderer(box);
        }
    }
}
