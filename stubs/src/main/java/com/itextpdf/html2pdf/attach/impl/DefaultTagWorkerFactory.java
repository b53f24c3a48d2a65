// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl;

import com.itextpdf.html2pdf.attach.ITagWorker;
import com.itextpdf.html2pdf.attach.ITagWorkerFactory;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.tags.ATagWorker;
import com.itextpdf.html2pdf.attach.impl.tags.BodyTagWorker;
import com.itextpdf.html2pdf.attach.impl.tags.BrTagWorker;
import com.itextpdf.html2pdf.attach.impl.tags.DivTagWorker;
import com.itextpdf.html2pdf.attach.impl.tags.HTagWorker;
import com.itextpdf.html2pdf.attach.impl.tags.HtmlTagWorker;
import com.itextpdf.html2pdf.attach.impl.tags.ImgTagWorker;
import com.itextpdf.html2pdf.attach.impl.tags.InputTagWorker;
import com.itextpdf.html2pdf.attach.impl.tags.LiTagWorker;
import com.itextpdf.html2pdf.attach.impl.tags.OptionTagWorker;
import com.itextpdf.html2pdf.attach.impl.tags.PTagWorker;
import com.itextpdf.html2pdf.attach.impl.tags.SelectTagWorker;
import com.itextpdf.html2pdf.attach.impl.tags.SpanTagWorker;
import com.itextpdf.html2pdf.attach.impl.tags.SvgTagWorker;
import com.itextpdf.html2pdf.attach.impl.tags.TextAreaTagWorker;
import com.itextpdf.styledxmlparser.node.IElementNode;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The tag workers of the tags ordinary HTML uses; tables and lists are laid out as blocks. Tags
 * with no worker (head, style, script...) make nothing. Subclasses add theirs in getCustomTagWorker.
 */
public class DefaultTagWorkerFactory implements ITagWorkerFactory {
    private static final Set<String> BLOCKS = new HashSet<>(Arrays.asList("div", "section", "article", "header",
            "footer", "nav", "aside", "main", "ul", "ol", "table", "thead", "tbody", "tfoot", "tr", "td", "th",
            "caption", "form", "blockquote", "pre", "address", "dl", "dt", "dd", "figure", "figcaption", "fieldset",
            "legend", "hr", "center"));
    private static final Set<String> INLINES = new HashSet<>(Arrays.asList("span", "b", "strong", "i", "em", "u",
            "s", "small", "big", "sub", "sup", "code", "label", "font", "abbr", "cite", "q", "mark", "del", "ins",
            "kbd", "samp", "var", "time", "tt", "strike", "bdi", "bdo", "data"));

    @Override
    public ITagWorker getTagWorker(IElementNode tag, ProcessorContext context) {
        ITagWorker custom = getCustomTagWorker(tag, context);
        if (custom != null) {
            return custom;
        }
        // The worker is chosen by tag name alone; the library's factory also takes the element's
        // display value into account.
        String name = tag.name();
        switch (name) {
            case "html":
                return new HtmlTagWorker(tag, context);
            case "body":
                return new BodyTagWorker(tag, context);
            case "p":
                return new PTagWorker(tag, context);
            case "h1": case "h2": case "h3": case "h4": case "h5": case "h6":
                return new HTagWorker(tag, context);
            case "a":
                return new ATagWorker(tag, context);
            case "br":
                return new BrTagWorker(tag, context);
            case "img":
                return new ImgTagWorker(tag, context);
            case "svg":
                return new SvgTagWorker(tag, context);
            case "input":
                return new InputTagWorker(tag, context);
            case "textarea":
                return new TextAreaTagWorker(tag, context);
            case "select":
                return new SelectTagWorker(tag, context);
            case "option":
                return new OptionTagWorker(tag, context);
            case "li":
                return new LiTagWorker(tag, context);
            default:
                break;
        }
        // Here hr, pre, tables and lists all get a plain block worker, where the library gives
        // them workers of their own.
        if (BLOCKS.contains(name)) {
            return new DivTagWorker(tag, context);
        }
        if (INLINES.contains(name)) {
            return new SpanTagWorker(tag, context);
        }
        return null;
    }

    public ITagWorker getCustomTagWorker(IElementNode tag, ProcessorContext context) {
        return null;
    }
}
