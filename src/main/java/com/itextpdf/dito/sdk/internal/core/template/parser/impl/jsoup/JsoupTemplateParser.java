package com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup;

import com.itextpdf.styledxmlparser.jsoup.Jsoup;
import com.itextpdf.styledxmlparser.jsoup.nodes.Document;
import com.itextpdf.styledxmlparser.jsoup.nodes.Element;
import com.itextpdf.styledxmlparser.jsoup.nodes.Node;
import com.itextpdf.styledxmlparser.jsoup.parser.Parser;
import com.itextpdf.styledxmlparser.jsoup.select.Elements;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Wrapper class over {@link Jsoup}.
 */
public final class JsoupTemplateParser {
    private JsoupTemplateParser() {
    }

    /**
     * Parses an HTML file.
     *
     * @param in the {@link File} with the HTML to be parsed.
     * @param charsetName the charset of the file contents.
     *                    If null, the parser will attempt to determine from the HTML and if none can be detected,
     *                    it will defaults to UTF-8
     *
     * @return the {@link JsoupDocument}.
     *
     * @throws IOException if the file cannot be found or read.
     *
     * @see {@link Jsoup#parse(File, String)}
     */
    public static JsoupDocument parse(File in, String charsetName) throws IOException {

        // Only this overload renames page header and footer markers. The stream and string
        // overloads return the parsed tree unchanged.
        Document document = Jsoup.parse(in, charsetName);

        // Page header and footer markers are normalized to header and footer tags
        Elements headers = document
            .getElementsByAttributeValue("data-dito-element", "page-header");

        // The tag is renamed only when it differs. The editor height attribute is removed in every
        // case, so an element that is already a header still loses it.
        for (Element header : headers) {
            if (!"header".equals(header.tagName())) {
                header.tagName("header");
            }
            header.removeAttr("data-dito-editor-calculated-height");
        }

        Elements footers = document
                .getElementsByAttributeValue("data-dito-element", "page-footer");

        for (Element footer : footers) {
            if (!"footer".equals(footer.tagName())) {
                footer.tagName("footer");
            }
            footer.removeAttr("data-dito-editor-calculated-height");
        }

        // Wrapping also turns off pretty printing on the document, so later serialization does not
        // reformat it.
        return (JsoupDocument) Wrapper.wrap(document);
    }

    /**
     * Parses an HTML input stream into a {@link JsoupDocument}. The parsing of the input stream will continue until
     * the end of the stream is reached, i.e. in case of a stream being read from a socket, the
     * {@link java.io.InputStream#read} returning {@code -1}.
     *
     * @param in the {@link InputStream} to read in
     * @param charsetName the charset of the input stream. If null, the parser will attempt to determine from the HTML
     *                    and if none can be detected, it will defaults to UTF-8
     * @param baseUri used to make relative links absolute
     *
     * @return the {@link JsoupDocument}
     *
     * @throws IOException if there is an error reading the stream
     *
     * @see {@link Jsoup#parse(InputStream, String, String)}
     */
    public static JsoupDocument parse(InputStream in, String charsetName, String baseUri) throws IOException {
        // The caller's stream is closed once parsing ends.
        return parse(in, charsetName, baseUri, true);
    }

    /**
     * Parse an input stream into a {@link JsoupDocument}.The parsing of the input stream will continue until
     * the end of the stream is reached, i.e. in case of a stream being read from a socket, the
     * {@link java.io.InputStream#read()} returning {@code -1}.
     *
     * @param in the input stream to parse
     * @param charsetName the characterSet of the input stream. If none can be determined from the stream itself,
     *                    this charset will be used.
     * @param baseUri the URL where this HTML was retrieved from, to resolve relative links against.
     * @param closeStream whether the stream is closed after parsing
     *
     * @return The parsed stream
     *
     * @throws IOException if an IO problem occurs.
     *
     * @see {@link #parse(InputStream, String, String)}
     */
    public static JsoupDocument parse(InputStream in, String charsetName, String baseUri, boolean closeStream)
        throws IOException {

        in = new NonStopReadingInputStream(in);

        // try-with-resources closes the stream both after a normal parse and when parsing throws.
        if (closeStream) {
            try (InputStream stream = in) {
                return (JsoupDocument) Wrapper.wrap(Jsoup.parse(stream, charsetName, baseUri));
            }
        } else {
            // Close calls made by the parser are ignored, so the caller's stream stays open and
            // remains owned by the caller.
            return (JsoupDocument) Wrapper.wrap(Jsoup.parse(new CloseIgnoringInputStream(in), charsetName, baseUri));
        }
    }

    /**
     * Parse html file from string.
     *
     * @param content the HTML to be parsed.
     * @param baseUri used to make relative {@code href}s absolute, etc
     *
     * @return new {@link JsoupDocument} containing the parsed structure
     */
    public static JsoupDocument parse(String content, String baseUri) {
        return (JsoupDocument) Wrapper.wrap(Jsoup.parse(content, baseUri));

    }

    /**
     * Parses an HTML fragment into a list of nodes.
     * <p>
     * The context element supplies parsing context.
     * </p>
     *
     * @param fragment the fragment of HTML to parse
     * @param context  the context element (From which the parse context will be inferred)
     * @param baseUri  base URL of document, to resolve relative links against
     *
     * @return list of nodes parsed from the input HTML. Note that the context element is not modified.
     */
    public static List<JsoupNode> parseFragment(String fragment, JsoupElement context, String baseUri) {
        List<JsoupNode> result = new ArrayList<>();

        // Parsing uses the unwrapped context element. The resulting nodes are wrapped one by one
        // and are not attached to the context.
        for (Node node : Parser.parseFragment(fragment, context.getUnderlineElement(), baseUri)) {
            result.add(Wrapper.wrap(node));
        }

        return result;
    }

    /**
     * Used when the caller keeps ownership of the stream. close() does nothing.
     */
    private static final class CloseIgnoringInputStream extends DelegateInputStream {
        private CloseIgnoringInputStream(InputStream delegate) {
            super(delegate);
        }

        @Override
        public void close() {
        }
    }

    /**
     * Repeats reads on the delegate until the requested range is full, so a short read never comes
     * back early. Fewer than len bytes are returned only at end of stream.
     */
    private static final class NonStopReadingInputStream extends DelegateInputStream {

        private NonStopReadingInputStream(InputStream delegate) {
            super(delegate);
        }

        @Override
        public int read(@NotNull byte[] b, int off, int len) throws IOException {
            int remaining = len;

            int n;

            do {
                // The offset moves on by what has already been read. For example, with len 10 and
                // a first read of 4, the next read asks for 6 bytes at off + 4.
                n = delegate.read(b, off + len - remaining, remaining);
                // A -1 from the delegate adds nothing to the count, and the loop then stops.
                remaining -= Math.max(n, 0);

            } while (remaining > 0 && n >= 0);

            // End of stream with nothing read
            if (len > 0 && remaining == len && n < 0) {
                // -1 is returned only when no byte was read in this call. Data read before end of
                // stream is returned first, and the next call returns -1.
                return -1;
            }

            // For example, with len 10, a read of 4 and then -1 gives 4. With len 0 the result is
            // 0, not -1.
            return len - remaining;
        }
    }
}
