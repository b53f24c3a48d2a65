// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.renderer;

import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.TabStop;
import com.itextpdf.layout.layout.LayoutArea;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;
import com.itextpdf.layout.properties.Property;
import com.itextpdf.layout.properties.TabAlignment;
import com.itextpdf.layout.properties.TextAlignment;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

/**
 * Lays out a paragraph: the text of its runs wraps at spaces by the font's glyph widths; images and
 * other inline renderers take their laid-out size. Lines stack down the area; when the area is full
 * the paragraph splits between lines.
 */
public class ParagraphRenderer extends BlockRenderer {
    protected List<LineRenderer> lines = new ArrayList<>();

    public ParagraphRenderer(Paragraph modelElement) {
        super(modelElement);
    }

    public List<LineRenderer> getLines() {
        return lines;
    }

    @Override
    public IRenderer getNextRenderer() {
        return new ParagraphRenderer((Paragraph) modelElement);
    }

    @Override
    protected void afterSplit(AbstractRenderer split) {
        ((ParagraphRenderer) split).lines = lines;
    }

    @Override
    public void drawChildren(DrawContext drawContext) {
        for (LineRenderer line : lines) {
            line.draw(drawContext);
        }
    }

    @Override
    public void move(float dx, float dy) {
        if (occupiedArea != null) {
            Rectangle box = occupiedArea.getBBox();
            occupiedArea.setBBox(new Rectangle(box.getX() + dx, box.getY() + dy, box.getWidth(), box.getHeight()));
        }
        for (LineRenderer line : lines) {
            line.move(dx, dy);
        }
    }

    /** A line being filled: its pieces with their x offsets and widths. */
    private static final class Line {
        final List<IRenderer> pieces = new ArrayList<>();
        final List<float[]> boxes = new ArrayList<>();
        float x;
        float height;
        float trailingSpace;

        void add(IRenderer piece, float width, float pieceHeight, float trailing) {
            pieces.add(piece);
            boxes.add(new float[] {x, width});
            x += width;
            height = Math.max(height, pieceHeight);
            trailingSpace = trailing;
        }
    }

    @Override
    protected ContentResult layoutContent(float left, float top, float width, float bottomLimit, int page) {
        List<LineRenderer> placedLines = new ArrayList<>();
        ContentResult result = new ContentResult();
        Deque<IRenderer> queue = new ArrayDeque<>(childRenderers);
        float[] y = {top};
        Line line = new Line();
        // Leading, first-line indent and widow or orphan control are not read in this stub, unlike
        // iText's ParagraphRenderer; each line here is as tall as its tallest piece.
        TextAlignment alignment = getProperty(Property.TEXT_ALIGNMENT);
        while (!queue.isEmpty()) {
            IRenderer item = queue.poll();
            if (item instanceof TextRenderer) {
                List<TextRenderer> runs = ((TextRenderer) item).splitByFont();
                if (runs.size() > 1) {
                    for (int r = runs.size() - 1; r >= 0; r--) {
                        queue.addFirst(runs.get(r));
                    }
                    continue;
                }
                TextRenderer run = (TextRenderer) item;
                String text = run.getTextString();
                StringBuilder piece = new StringBuilder();
                float pieceWidth = 0;
                int pos = 0;
                while (pos < text.length()) {
                    char c = text.charAt(pos);
                    if (c == '\n') {
                        addText(line, run, piece, pieceWidth);
                        piece.setLength(0);
                        pieceWidth = 0;
                        if (line.height == 0) {
                            line.height = run.getLineHeight();
                        }
                        if (!finishLine(line, left, width, bottomLimit, page, y, alignment, placedLines)) {
                            return split(result, placedLines, line, run, text.substring(pos), queue);
                        }
                        line = new Line();
                        pos++;
                        continue;
                    }
                    int end = pos;
                    while (end < text.length() && text.charAt(end) != ' ' && text.charAt(end) != '\n') {
                        end++;
                    }
                    while (end < text.length() && text.charAt(end) == ' ') {
                        end++;
                    }
                    String token = text.substring(pos, end);
                    String word = token.replaceAll(" +$", "");
                    if (word.isEmpty() && line.pieces.isEmpty() && piece.length() == 0) {
                        pos = end;
                        continue;
                    }
                    float tokenWidth = run.measure(token);
                    float wordWidth = run.measure(word);
                    boolean lineHasContent = !line.pieces.isEmpty() || piece.length() > 0;
                    // A word wider than the whole line is not broken here: it is put on a line of
                    // its own and overflows, whereas iText splits such a word between characters.
                    if (lineHasContent && line.x + pieceWidth + wordWidth > width + EPS) {
                        addText(line, run, piece, pieceWidth);
                        piece.setLength(0);
                        pieceWidth = 0;
                        if (!finishLine(line, left, width, bottomLimit, page, y, alignment, placedLines)) {
                            return split(result, placedLines, line, run, text.substring(pos), queue);
                        }
                        line = new Line();
                        if (word.isEmpty()) {
                            pos = end;
                            continue;
                        }
                    }
                    piece.append(token);
                    pieceWidth += tokenWidth;
                    pos = end;
                }
                addText(line, run, piece, pieceWidth);
            } else {
                LayoutResult measured = item.layout(new LayoutContext(new LayoutArea(page,
                        new Rectangle(left + line.x, y[0] - INF, Math.max(0, width - line.x), INF))));
                if (measured == null) {
                    continue;
                }
                if (measured.getStatus() != LayoutResult.FULL && !line.pieces.isEmpty()) {
                    queue.addFirst(item);
                    if (!finishLine(line, left, width, bottomLimit, page, y, alignment, placedLines)) {
                        return split(result, placedLines, line, null, null, queue);
                    }
                    line = new Line();
                    continue;
                }
                IRenderer placed = measured.getStatus() == LayoutResult.FULL ? item : measured.getSplitRenderer();
                Rectangle box = measured.getOccupiedArea().getBBox();
                if (!line.pieces.isEmpty() && line.x + box.getWidth() > width + EPS) {
                    queue.addFirst(item);
                    if (!finishLine(line, left, width, bottomLimit, page, y, alignment, placedLines)) {
                        return split(result, placedLines, line, null, null, queue);
                    }
                    line = new Line();
                    continue;
                }
                line.add(placed, box.getWidth(), box.getHeight(), 0);
            }
        }
        if (!line.pieces.isEmpty()
                && !finishLine(line, left, width, bottomLimit, page, y, alignment, placedLines)) {
            return split(result, placedLines, line, null, null, queue);
        }
        lines = placedLines;
        result.placed.addAll(childRenderers);
        result.bottom = y[0];
        return result;
    }

    private static void addText(Line line, TextRenderer run, StringBuilder piece, float pieceWidth) {
        if (piece.length() == 0 && !run.getTextString().isEmpty()) {
            return;
        }
        String text = piece.toString();
        TextRenderer copy = run.copyWith(text);
        String trimmed = text.replaceAll(" +$", "");
        line.add(copy, pieceWidth, run.getLineHeight(), pieceWidth - run.measure(trimmed));
    }

    /** Places the line below y; false when it does not fit. */
    private boolean finishLine(Line line, float left, float width, float bottomLimit, int page, float[] y,
            TextAlignment alignment, List<LineRenderer> placedLines) {
        if (y[0] - line.height < bottomLimit - EPS) {
            return false;
        }
        float used = line.x - line.trailingSpace;
        // Only CENTER and RIGHT move a line here; JUSTIFIED and JUSTIFIED_ALL lines stay
        // left-aligned, unlike iText, which stretches their spacing.
        float offset = alignment == TextAlignment.CENTER ? (width - used) / 2
                : alignment == TextAlignment.RIGHT ? width - used : 0;
        float lineTop = y[0];
        float lineBottom = lineTop - line.height;
        int tab = -1;
        float tabShift = 0;
        // The loop stops at the first tab, so only that tab moves the content after it; later tabs
        // on the line stay at their measured x, unlike iText, which aligns every tab.
        for (int i = 0; i < line.pieces.size() && tab < 0; i++) {
            if (line.pieces.get(i) instanceof TabRenderer) {
                tab = i;
                offset = 0;
                tabShift = tabShift(line, i, left, width);
            }
        }
        LineRenderer lineRenderer = new LineRenderer();
        for (int i = 0; i < line.pieces.size(); i++) {
            IRenderer piece = line.pieces.get(i);
            float[] box = line.boxes.get(i);
            float x = left + offset + box[0] + (tab >= 0 && i > tab ? tabShift : 0);
            if (i == tab) {
                TabRenderer tabRenderer = (TabRenderer) piece;
                tabRenderer.occupiedArea = new LayoutArea(page, new Rectangle(x, lineBottom, tabShift, line.height));
                lineRenderer.addChild(piece);
                continue;
            }
            if (piece instanceof TextRenderer) {
                ((TextRenderer) piece).place(x, lineTop, box[1], line.height);
                ((TextRenderer) piece).setPage(page);
            } else {
                Rectangle occupied = piece.getOccupiedArea().getBBox();
                piece.move(x - occupied.getX(), lineBottom - occupied.getY());
            }
            lineRenderer.addChild(piece);
        }
        lineRenderer.occupiedArea = new LayoutArea(page, new Rectangle(left, lineBottom, width, line.height));
        placedLines.add(lineRenderer);
        y[0] = lineBottom;
        return true;
    }

    /**
     * How far the content after a tab moves: to the next tab stop (Property.TAB_STOPS, positions
     * on the page), right-aligned there for a right stop; the tab gets the stop's leader.
     */
    private float tabShift(Line line, int tab, float left, float width) {
        float tabX = left + line.boxes.get(tab)[0];
        float after = line.x - line.trailingSpace - line.boxes.get(tab)[0];
        Map<Float, TabStop> stops = getProperty(Property.TAB_STOPS);
        TabStop stop = null;
        if (stops != null) {
            for (TabStop candidate : stops.values()) {
                float position = candidate.getTabPosition();
                if (position > tabX + EPS && (stop == null || position < stop.getTabPosition())) {
                    stop = candidate;
                }
            }
        }
        if (stop == null) {
            // With no stop past the tab, the tab snaps to fixed 36-point steps from left;
            // Property.TAB_DEFAULT, which iText reads for this spacing, is ignored here.
            float next = (float) Math.floor((tabX - left) / 36f + 1) * 36f + left;
            return Math.max(0, next - tabX);
        }
        ((TabRenderer) line.pieces.get(tab)).leader = stop.getTabLeader();
        float position = Math.min(stop.getTabPosition(), left + width);
        // ANCHOR stops are treated as left stops here; iText aligns them on the anchor character.
        float shift = stop.getTabAlignment() == TabAlignment.RIGHT ? position - tabX - after
                : stop.getTabAlignment() == TabAlignment.CENTER ? position - tabX - after / 2 : position - tabX;
        return Math.max(0, shift);
    }

    /** The lines placed so far stay here; the unplaced line, the rest of the run and the queue overflow. */
    private ContentResult split(ContentResult result, List<LineRenderer> placedLines, Line pending,
            TextRenderer run, String restOfRun, Deque<IRenderer> queue) {
        if (placedLines.isEmpty()) {
            return null;
        }
        lines = placedLines;
        result.placed.addAll(childRenderers);
        result.rest = new ArrayList<>(pending.pieces);
        if (run != null && !restOfRun.isEmpty()) {
            result.rest.add(run.copyWith(restOfRun));
        }
        result.rest.addAll(queue);
        result.bottom = placedLines.get(placedLines.size() - 1).getOccupiedArea().getBBox().getY();
        return result;
    }
}
