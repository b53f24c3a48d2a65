// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.css.resolve;

import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.styledxmlparser.css.CssDeclaration;
import com.itextpdf.styledxmlparser.css.CssNestedAtRule;
import com.itextpdf.styledxmlparser.css.CssStatement;
import com.itextpdf.styledxmlparser.css.CssStyleSheet;
import com.itextpdf.styledxmlparser.css.media.MediaDeviceDescription;
import com.itextpdf.styledxmlparser.css.page.CssMarginRule;
import com.itextpdf.styledxmlparser.css.page.CssPageRule;
import com.itextpdf.styledxmlparser.css.parse.CssRuleSetParser;
import com.itextpdf.styledxmlparser.css.parse.CssStyleSheetParser;
import com.itextpdf.styledxmlparser.css.pseudo.CssPseudoElementUtil;
import com.itextpdf.styledxmlparser.css.resolve.CssInheritance;
import com.itextpdf.styledxmlparser.css.util.CssDimensionParsingUtils;
import com.itextpdf.styledxmlparser.node.IAttributes;
import com.itextpdf.styledxmlparser.node.IDataNode;
import com.itextpdf.styledxmlparser.node.IElementNode;
import com.itextpdf.styledxmlparser.node.INode;
import com.itextpdf.styledxmlparser.node.ITextNode;
import com.itextpdf.styledxmlparser.node.IAttribute;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Resolves the styles of elements: the default styles, the document's style sheets (style
 * elements and linked sheets, in document order) matched by selector, the inline style attribute
 * and inheritance from the parent. Also reads @page rules and ::before/::after content.
 */
public class DefaultCssResolver {
    static final float DEFAULT_FONT_SIZE = 12;
    /**
     * This short sheet is all the default styling the stub applies; the library's resolver loads a
     * far larger user-agent style sheet, so tags not listed here get no default display, margins
     * or fonts.
     */
    private static final String DEFAULT_CSS = "html,body,div,p,h1,h2,h3,h4,h5,h6,ul,ol,li,table,tr,thead,tbody,tfoot,"
            + "form,header,footer,section,article,nav,aside,main,blockquote,pre,address,dl,dt,dd,figure,hr,fieldset"
            + "{display:block}"
            + "input,textarea,select{border:0.75pt solid #767676;padding:1pt 2pt}"
            + "input[type=checkbox],input[type=radio]{border:none;padding:0}"
            + "textarea{white-space:pre-wrap}"
            + "p{margin-top:1em;margin-bottom:1em}"
            + "h1{font-size:2em;margin-top:.67em;margin-bottom:.67em;font-weight:bold}"
            + "h2{font-size:1.5em;margin-top:.83em;margin-bottom:.83em;font-weight:bold}"
            + "h3{font-size:1.17em;margin-top:1em;margin-bottom:1em;font-weight:bold}"
            + "h4{margin-top:1.33em;margin-bottom:1.33em;font-weight:bold}"
            + "h5{font-size:.83em;margin-top:1.67em;margin-bottom:1.67em;font-weight:bold}"
            + "h6{font-size:.67em;margin-top:2.33em;margin-bottom:2.33em;font-weight:bold}"
            + "b,strong,th{font-weight:bold}i,em{font-style:italic}"
            + "ul,ol{margin-top:1em;margin-bottom:1em;padding-left:30pt}"
            + "a{color:blue}pre{font-family:monospace;white-space:pre}"
            + "td,th{padding:1px}";

    private final CssStyleSheet styleSheet = new CssStyleSheet();
    private final MediaDeviceDescription deviceDescription;
    private final Map<INode, Map<String, String>> resolved = new HashMap<>();

    public DefaultCssResolver(INode treeRoot, ProcessorContext context) {
        this.deviceDescription = context.getDeviceDescription();
        addStatements(CssStyleSheetParser.parse(DEFAULT_CSS));
        collectStyleSheets(treeRoot, context);
    }

    private void addStatements(CssStyleSheet sheet) {
        for (CssStatement statement : sheet.getStatements()) {
            styleSheet.addStatement(statement);
        }
    }

    private void collectStyleSheets(INode node, ProcessorContext context) {
        if (node instanceof IElementNode) {
            IElementNode element = (IElementNode) node;
            // The media attribute of style and link elements is ignored here, so every sheet
            // applies; the library's resolver applies such a sheet only when its media attribute
            // matches the device description.
            if ("style".equals(element.name())) {
                StringBuilder css = new StringBuilder();
                for (INode child : element.childNodes()) {
                    if (child instanceof IDataNode) {
                        css.append(((IDataNode) child).getWholeData());
                    } else if (child instanceof ITextNode) {
                        css.append(((ITextNode) child).wholeText());
                    }
                }
                addStatements(CssStyleSheetParser.parse(css.toString()));
            } else if ("link".equals(element.name()) && element.getAttribute("rel") != null
                    && element.getAttribute("rel").toLowerCase().contains("stylesheet")) {
                byte[] bytes = context.getResourceResolver().retrieveBytesFromResource(element.getAttribute("href"));
                if (bytes != null) {
                    addStatements(CssStyleSheetParser.parse(new String(bytes, StandardCharsets.UTF_8)));
                }
            }
        }
        for (INode child : node.childNodes()) {
            collectStyleSheets(child, context);
        }
    }

    /** Resolves the node's styles and stores them on it. */
    public Map<String, String> resolveStyles(INode node) {
        Map<String, String> styles = resolveElementsStyles(node);
        if (node instanceof IElementNode) {
            ((IElementNode) node).setStyles(styles);
        }
        return styles;
    }

    private Map<String, String> resolveElementsStyles(INode element) {
        Map<String, String> cached = resolved.get(element);
        if (cached != null) {
            return cached;
        }
        Map<String, String> parentStyles = Collections.emptyMap();
        INode parent = element.parentNode();
        if (parent instanceof IElementNode) {
            parentStyles = resolveElementsStyles(parent);
        }
        Map<String, String> own = new LinkedHashMap<>();
        for (CssDeclaration declaration : styleSheet.getCssDeclarations(element, deviceDescription)) {
            putExpanded(own, declaration.getProperty(), declaration.getExpression());
        }
        if (element instanceof IElementNode) {
            String inline = ((IElementNode) element).getAttribute("style");
            if (inline != null) {
                for (CssDeclaration declaration : CssRuleSetParser.parsePropertyDeclarations(inline)) {
                    putExpanded(own, declaration.getProperty(), declaration.getExpression());
                }
            }
        }
        Map<String, String> styles = new LinkedHashMap<>();
        float parentFontSize = parseFontSize(parentStyles.get("font-size"), DEFAULT_FONT_SIZE);
        for (Map.Entry<String, String> entry : parentStyles.entrySet()) {
            if (CssInheritance.isInheritable(entry.getKey())) {
                styles.put(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry<String, String> entry : own.entrySet()) {
            String value = entry.getValue().replaceAll("(?i)\\s*!important\\s*$", "").trim();
            if ("inherit".equals(value)) {
                value = parentStyles.get(entry.getKey());
            }
            if (value != null) {
                styles.put(entry.getKey(), value);
            }
        }
        float fontSize = parseFontSize(styles.get("font-size"), parentFontSize);
        if (element instanceof IElementNode) {
            // Every element carries its resolved size, as renderers read FONT_SIZE without a fallback.
            styles.put("font-size", fontSize + "pt");
        }
        for (Map.Entry<String, String> entry : styles.entrySet()) {
            String value = entry.getValue();
            if (!"font-size".equals(entry.getKey()) && value.matches("(?s).*\\d(em|rem)\\b.*")) {
                entry.setValue(resolveEms(value, fontSize));
            }
        }
        resolved.put(element, styles);
        return styles;
    }

    private static String resolveEms(String value, float fontSize) {
        StringBuilder sb = new StringBuilder();
        for (String part : value.trim().split("\\s+")) {
            if (part.matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)r?em")) {
                float ems = Float.parseFloat(part.replaceAll("r?em$", ""));
                // The same fixed 12pt rem base as in parseFontSize, unlike the library, which uses
                // the root element's font size.
                part = ems * (part.endsWith("rem") ? DEFAULT_FONT_SIZE : fontSize) + "pt";
            }
            sb.append(sb.length() == 0 ? "" : " ").append(part);
        }
        return sb.toString();
    }

    /** A font size in points; em and percent are relative to the parent's size. */
    static float parseFontSize(String value, float parentSize) {
        if (value == null) {
            return parentSize;
        }
        String v = value.trim().toLowerCase();
        switch (v) {
            case "xx-small": return 7;
            case "x-small": return 7.5f;
            case "small": return 10;
            case "medium": return 12;
            case "large": return 13.5f;
            case "x-large": return 18;
            case "xx-large": return 24;
            case "smaller": return parentSize / 1.2f;
            case "larger": return parentSize * 1.2f;
            default:
                break;
        }
        try {
            // rem is multiplied by the fixed 12pt default, whereas the library takes it against
            // the root element's resolved font size, so a font-size set on html does not change
            // rem here: 2rem is always 24pt.
            if (v.endsWith("rem")) {
                return Float.parseFloat(v.substring(0, v.length() - 3)) * DEFAULT_FONT_SIZE;
            }
            if (v.endsWith("em")) {
                return Float.parseFloat(v.substring(0, v.length() - 2)) * parentSize;
            }
            if (v.endsWith("%")) {
                return Float.parseFloat(v.substring(0, v.length() - 1)) * parentSize / 100;
            }
        } catch (NumberFormatException e) {
            return parentSize;
        }
        float parsed = CssDimensionParsingUtils.parseAbsoluteLength(v);
        return parsed > 0 ? parsed : parentSize;
    }

    /** Shorthands are split into their sides. */
    private static void putExpanded(Map<String, String> styles, String property, String expression) {
        // Only margin, padding, the border family and background colour are split here; other
        // shorthands such as font, list-style or border-radius are stored whole, whereas the
        // library expands them into their longhand properties.
        if (property == null || expression == null) {
            return;
        }
        String p = property.trim().toLowerCase();
        String e = expression.trim();
        String[] sides = {"top", "right", "bottom", "left"};
        if ("margin".equals(p) || "padding".equals(p)) {
            String[] v = boxValues(e);
            for (int i = 0; i < 4; i++) {
                styles.put(p + "-" + sides[i], v[i]);
            }
        } else if ("border".equals(p)) {
            for (String side : sides) {
                putBorder(styles, "border-" + side, e);
            }
        } else if (p.matches("border-(top|right|bottom|left)")) {
            putBorder(styles, p, e);
        } else if ("border-width".equals(p) || "border-color".equals(p) || "border-style".equals(p)) {
            String[] v = boxValues(e);
            String suffix = p.substring(6);
            for (int i = 0; i < 4; i++) {
                styles.put("border-" + sides[i] + "-" + suffix, v[i]);
            }
        } else if ("background".equals(p)) {
            // Only a colour is kept from the background shorthand; image, repeat and position
            // parts are dropped, while the library keeps them as background longhands.
            for (String part : e.split("\\s+(?![^(]*\\))")) {
                if (!part.startsWith("url(") && !part.matches("(?i)no-repeat|repeat|repeat-x|repeat-y|center|top|left|right|bottom|fixed|scroll|\\d.*")) {
                    styles.put("background-color", part);
                }
            }
        } else {
            styles.put(p, e);
        }
    }

    private static void putBorder(Map<String, String> styles, String side, String expression) {
        for (String part : expression.split("\\s+(?![^(]*\\))")) {
            String p = part.toLowerCase();
            if (p.matches("none|hidden|solid|dashed|dotted|double|groove|ridge|inset|outset")) {
                styles.put(side + "-style", p);
            } else if (p.matches("[+-]?[\\d.]+[a-z%]*|thin|medium|thick")) {
                styles.put(side + "-width", p);
            } else {
                styles.put(side + "-color", part);
            }
        }
    }

    private static String[] boxValues(String expression) {
        String[] v = expression.split("\\s+");
        switch (v.length) {
            case 1: return new String[] {v[0], v[0], v[0], v[0]};
            case 2: return new String[] {v[0], v[1], v[0], v[1]};
            case 3: return new String[] {v[0], v[1], v[2], v[1]};
            default: return new String[] {v[0], v[1], v[2], v[3]};
        }
    }

    /** The styles of the element's ::before or ::after, or null when it has no content. */
    public Map<String, String> resolvePseudoElementStyles(IElementNode element, String pseudoElement) {
        PseudoElementNode pseudo = new PseudoElementNode(element, pseudoElement);
        List<CssDeclaration> declarations = styleSheet.getCssDeclarations(pseudo, deviceDescription);
        if (declarations.isEmpty()) {
            return null;
        }
        Map<String, String> styles = resolveElementsStyles(pseudo);
        String content = styles.get("content");
        return content == null || "none".equals(content) || "normal".equals(content) ? null : styles;
    }

    /** The @page declarations that apply to a page (first, left/right by number), margin boxes apart. */
    public Map<String, String> resolvePageStyles(int pageNumber) {
        Map<String, String> styles = new LinkedHashMap<>();
        for (CssPageRule rule : pageRules(pageNumber)) {
            for (CssDeclaration declaration : rule.getBodyDeclarations()) {
                putExpanded(styles, declaration.getProperty(), declaration.getExpression());
            }
        }
        return styles;
    }

    /** Margin box name (top-center and so on) to its declarations, for a page. */
    public Map<String, Map<String, String>> resolveMarginBoxes(int pageNumber) {
        Map<String, Map<String, String>> boxes = new LinkedHashMap<>();
        for (CssPageRule rule : pageRules(pageNumber)) {
            for (CssStatement statement : rule.getStatements()) {
                if (statement instanceof CssMarginRule) {
                    CssMarginRule margin = (CssMarginRule) statement;
                    Map<String, String> box = boxes.computeIfAbsent(margin.getRuleName(), k -> new LinkedHashMap<>());
                    for (CssDeclaration declaration : margin.getBodyDeclarations()) {
                        putExpanded(box, declaration.getProperty(), declaration.getExpression());
                    }
                }
            }
        }
        return boxes;
    }

    /** The @page rules that apply to a page, the more specific last. */
    private List<CssPageRule> pageRules(int pageNumber) {
        List<CssPageRule> general = new ArrayList<>();
        List<CssPageRule> specific = new ArrayList<>();
        collectPageRules(styleSheet.getStatements(), pageNumber, general, specific);
        general.addAll(specific);
        return general;
    }

    private void collectPageRules(List<CssStatement> statements, int pageNumber, List<CssPageRule> general,
            List<CssPageRule> specific) {
        for (CssStatement statement : statements) {
            if (statement instanceof CssPageRule) {
                CssPageRule rule = (CssPageRule) statement;
                String selector = rule.getRuleParameters().trim().toLowerCase();
                // A :blank page selector never matches here, while the library applies such rules
                // to blank pages.
                if (selector.isEmpty()) {
                    general.add(rule);
                } else if ((":first".equals(selector) && pageNumber == 1)
                        || (":left".equals(selector) && pageNumber % 2 == 0)
                        || (":right".equals(selector) && pageNumber % 2 == 1)) {
                    specific.add(rule);
                }
            } else if (statement instanceof CssNestedAtRule && "media".equals(((CssNestedAtRule) statement).getRuleName())
                    && !((CssNestedAtRule) statement).getRuleParameters().matches("(?i)\\s*(only\\s+)?screen.*")) {
                // Nested @media rules are kept or dropped by whether their text starts with
                // screen, not by evaluating the query against the device description as the
                // library does, so an @media print or @media all block is always searched.
                collectPageRules(((CssNestedAtRule) statement).getStatements(), pageNumber, general, specific);
            }
        }
    }

    /** Stands for an element's ::before or ::after in selector matching. */
    private static final class PseudoElementNode implements IElementNode {
        private final IElementNode parent;
        private final String name;
        private Map<String, String> styles;

        PseudoElementNode(IElementNode parent, String pseudoElement) {
            this.parent = parent;
            this.name = CssPseudoElementUtil.createPseudoElementTagName(pseudoElement);
        }

        @Override
        public List<INode> childNodes() {
            return Collections.emptyList();
        }

        @Override
        public void addChild(INode node) {
        }

        @Override
        public INode parentNode() {
            return parent;
        }

        @Override
        public String name() {
            return name;
        }

        @Override
        public IAttributes getAttributes() {
            return new IAttributes() {
                @Override
                public String getAttribute(String key) {
                    return null;
                }

                @Override
                public void setAttribute(String key, String value) {
                }

                @Override
                public int size() {
                    return 0;
                }

                @Override
                public java.util.Iterator<IAttribute> iterator() {
                    return Collections.<IAttribute>emptyIterator();
                }
            };
        }

        @Override
        public String getAttribute(String key) {
            return null;
        }

        @Override
        public void setStyles(Map<String, String> styles) {
            this.styles = styles;
        }

        @Override
        public Map<String, String> getStyles() {
            return styles;
        }
    }
}
