// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css.font;

import com.itextpdf.styledxmlparser.css.CssDeclaration;
import com.itextpdf.styledxmlparser.css.parse.CssParseUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The family and sources of an @font-face rule. */
public class CssFontFace {
    private static final Pattern FUNCTION = Pattern.compile("(?i)(url|local|format)\\s*\\(\\s*(.*?)\\s*\\)");

    private final String fontFamily;
    private final List<CssFontFaceSrc> sources;

    private CssFontFace(String fontFamily, List<CssFontFaceSrc> sources) {
        this.fontFamily = fontFamily;
        this.sources = sources;
    }

    /** Null when the declarations name no font family or no usable source. */
    public static CssFontFace create(List<CssDeclaration> properties) {
        String family = null;
        List<CssFontFaceSrc> sources = new ArrayList<>();
        for (CssDeclaration declaration : properties) {
            if ("font-family".equals(declaration.getProperty())) {
                family = CssParseUtil.unquote(declaration.getExpression());
            } else if ("src".equals(declaration.getProperty())) {
                for (String part : CssParseUtil.splitTopLevel(declaration.getExpression(), ',')) {
                    CssFontFaceSrc src = CssFontFaceSrc.parse(part);
                    if (src != null) {
                        sources.add(src);
                    }
                }
            }
        }
        return family == null || family.isEmpty() || sources.isEmpty() ? null : new CssFontFace(family, sources);
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public List<CssFontFaceSrc> getSources() {
        return sources;
    }

    public static class CssFontFaceSrc {
        private final String src;
        private final String format;
        private final boolean local;

        private CssFontFaceSrc(String src, String format, boolean local) {
            this.src = src;
            this.format = format;
            this.local = local;
        }

        static CssFontFaceSrc parse(String text) {
            Matcher m = FUNCTION.matcher(text);
            String src = null;
            String format = null;
            boolean local = false;
            while (m.find()) {
                String function = m.group(1).toLowerCase();
                String value = CssParseUtil.unquote(m.group(2));
                if ("format".equals(function)) {
                    format = value;
                } else if (src == null) {
                    src = value;
                    local = "local".equals(function);
                }
            }
            return src == null ? null : new CssFontFaceSrc(src, format, local);
        }

        public String getSrc() {
            return src;
        }

        public String getFormat() {
            return format;
        }

        public boolean isLocal() {
            return local;
        }

        @Override
        public String toString() {
            return (local ? "local(" : "url(") + src + ")" + (format == null ? "" : " format(" + format + ")");
        }
    }
}
