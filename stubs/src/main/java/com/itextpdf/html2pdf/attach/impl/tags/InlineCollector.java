// Part of the html2pdf stand-in (no class of the maker): gathers inline content into paragraphs.
package com.itextpdf.html2pdf.attach.impl.tags;

import com.itextpdf.html2pdf.attach.ITagWorker;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.AbstractFormField;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.element.IBlockElement;
import com.itextpdf.layout.element.IElement;
import com.itextpdf.layout.element.ILeafElement;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Text;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * Inline content (text, images, spans, form fields) between blocks goes into an anonymous
 * paragraph; a block closes it. Blocks and closed paragraphs go to the sink.
 */
public final class InlineCollector {
    private final Consumer<IBlockElement> sink;
    private Paragraph paragraph;
    private boolean onlyBlank = true;

    public InlineCollector(Consumer<IBlockElement> sink) {
        this.sink = sink;
    }

    /**
     * Text goes into the paragraph as given, so runs of white space are not collapsed and no
     * text-transform is applied, unlike html2pdf's inline helper, which follows the element's CSS
     * white-space and text-transform values.
     */
    public void addText(String text) {
        if (paragraph == null && text.trim().isEmpty()) {
            return;
        }
        paragraph().add(new Text(text));
        onlyBlank &= text.trim().isEmpty();
    }

    public boolean addChild(ITagWorker child) {
        for (IPropertyContainer result : resultsOf(child)) {
            if (result == null) {
                continue;
            }
            if (isInline(result)) {
                paragraph().add((IElement) result);
                onlyBlank &= result instanceof Text && ((Text) result).getText().trim().isEmpty();
            } else if (result instanceof IBlockElement) {
                flush();
                sink.accept((IBlockElement) result);
            }
        }
        return true;
    }

    /** Closes the paragraph being filled. */
    public void flush() {
        if (paragraph != null && !onlyBlank) {
            sink.accept(paragraph);
        }
        paragraph = null;
        onlyBlank = true;
    }

    private Paragraph paragraph() {
        if (paragraph == null) {
            paragraph = new Paragraph();
            paragraph.setMargin(0);
        }
        return paragraph;
    }

    static List<IPropertyContainer> resultsOf(ITagWorker worker) {
        if (worker instanceof SpanTagWorker) {
            return ((SpanTagWorker) worker).getAllElements();
        }
        return Collections.singletonList(worker.getElementResult());
    }

    static boolean isInline(IPropertyContainer result) {
        return result instanceof ILeafElement || result instanceof AbstractFormField;
    }
}
