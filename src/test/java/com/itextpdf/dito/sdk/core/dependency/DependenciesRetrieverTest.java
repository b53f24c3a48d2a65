/*
 * Checks what the default template and stylesheet retrievers report as dependencies. One stub
 * asset retriever serves both; it treats http uris as unsupported and fails on missing.png, and
 * the expected results leave out exactly those uris. The template test compares sets, so order and
 * duplicates don't count; the stylesheet test compares lists, so order of appearance does.
 */
package com.itextpdf.dito.sdk.core.dependency;

import com.itextpdf.dito.sdk.core.dependency.api.TemplateDependency;
import com.itextpdf.dito.sdk.core.dependency.api.TemplateDependencyType;
import com.itextpdf.dito.sdk.core.dependency.retriever.stylesheet.DefaultStylesheetDependenciesRetriever;
import com.itextpdf.dito.sdk.core.dependency.retriever.template.DefaultTemplateDependenciesRetriever;
import com.itextpdf.dito.sdk.core.preprocess.asset.TemplateAssetRetriever;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DependenciesRetrieverTest {
    /** Serves every relative uri except "missing.png"; external ones are not supported. */
    private static final TemplateAssetRetriever RETRIEVER = new TemplateAssetRetriever() {
        @Override
        public InputStream getResourceAsStream(String uri) throws FileNotFoundException {
            // Failing here, while logo.png gets an empty stream, is what sets missing.png apart in
            // the expected set.
            if (uri.equals("missing.png")) {
                throw new FileNotFoundException(uri);
            }
            return new ByteArrayInputStream(new byte[0]);
        }

        @Override
        public boolean isUriSupported(String uri) {
            // https also starts with http, so it is unsupported too; relative names pass.
            return !uri.startsWith("http");
        }
    };

    private static InputStream utf8(String s) {
        return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
    }

    private static TemplateDependency dep(String uri, TemplateDependencyType type) {
        // URI.create throws IllegalArgumentException on malformed text, so every expected uri must
        // be valid URI syntax.
        return new TemplateDependency(URI.create(uri), type);
    }

    @Test
    void templateDependenciesAreListed() throws Exception {
        // The template holds one dependency of each kind the retriever is expected to find: a
        // stylesheet link, a url() in a style block, a fragment object, img sources and an inline
        // style url.
        String template = "<html><head><link rel=\"stylesheet\" href=\"main.css\">"
                + "<style>body { background: url(bg.png); }</style></head><body>"
                + "<object data-dito-element=\"fragment\" data-dito-fragment=\"footer-fragment\"></object>"
                + "<img src=\"logo.png\"><img src=\"missing.png\"><img src=\"http://x/ext.png\">"
                + "<div style=\"background-image: url('tile.png')\"></div></body></html>";

        assertEquals(new HashSet<>(Arrays.asList(
                        dep("main.css", TemplateDependencyType.STYLESHEET),
                        dep("bg.png", TemplateDependencyType.RESOURCE),
                        dep("footer-fragment", TemplateDependencyType.FRAGMENT),
                        dep("logo.png", TemplateDependencyType.RESOURCE),
                        dep("tile.png", TemplateDependencyType.RESOURCE))),
                new HashSet<>(new DefaultTemplateDependenciesRetriever(RETRIEVER, RETRIEVER).getDependencies(utf8(template))));
    }

    @Test
    void stylesheetDependenciesAreListed() throws Exception {
        String css = "@font-face { font-family: F; src: url(\"fonts/f.ttf\"); }\n"
                + "@media print { p { background: url(p.png); } }\nh1 { color: red; background: url(http://x/y.png); }";

        // fonts/f.ttf must come first, as in the CSS; the url inside @media is found too, and the
        // http one is left out.
        assertEquals(Arrays.asList(dep("fonts/f.ttf", TemplateDependencyType.RESOURCE), dep("p.png", TemplateDependencyType.RESOURCE)),
                new DefaultStylesheetDependenciesRetriever(RETRIEVER).getDependencies(utf8(css)));
    }
}
