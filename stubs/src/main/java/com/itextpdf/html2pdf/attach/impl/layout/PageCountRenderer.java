// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.layout;

import com.itextpdf.io.font.otf.GlyphLine;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.layout.element.Text;
import com.itextpdf.layout.renderer.DrawContext;
import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.renderer.TextRenderer;

/** Draws a page number worked out when drawn: everything is laid out by then. */
public class PageCountRenderer extends TextRenderer {

    public PageCountRenderer(Text element) {
        super(element);
    }

    protected PageCountRenderer(PageCountRenderer other) {
        super(other);
    }

    @Override
    protected TextRenderer createCopy(GlyphLine gl, PdfFont font) {
        PageCountRenderer copy = new PageCountRenderer(this);
        copy.setProcessedGlyphLineAndFont(gl, font);
        return copy;
    }

    @Override
    public void draw(DrawContext drawContext) {
        if (occupiedArea == null) {
            return;
        }
        Integer number = null;
        if (modelElement instanceof PageCountElement) {
            number = ((PageCountElement) modelElement).isTotalPages() ? drawContext.getDocument().getNumberOfPages()
                    : occupiedArea.getPageNumber();
        } else if (modelElement instanceof PageTargetCountElement) {
            IRenderer root = this;
            while (root.getParent() != null) {
                root = root.getParent();
            }
            if (root instanceof HtmlDocumentRenderer) {
                number = ((HtmlDocumentRenderer) root).getPageOfId(((PageTargetCountElement) modelElement).getTarget());
            }
        }
        setText(number == null ? "" : String.valueOf(number));
        super.draw(drawContext);
    }

    @Override
    public IRenderer getNextRenderer() {
        return new PageCountRenderer((Text) modelElement);
    }
}
