// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css.parse;

import com.itextpdf.styledxmlparser.css.CssFontFaceRule;
import com.itextpdf.styledxmlparser.css.CssNestedAtRule;
import com.itextpdf.styledxmlparser.css.CssSemicolonAtRule;
import com.itextpdf.styledxmlparser.css.CssStatement;
import com.itextpdf.styledxmlparser.css.CssStyleSheet;
import com.itextpdf.styledxmlparser.css.page.CssMarginRule;
import com.itextpdf.styledxmlparser.css.page.CssPageRule;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** A small CSS parser: rule sets, comments, @media (nested), @font-face, @page with margin boxes. */
public final class CssStyleSheetParser {
    private CssStyleSheetParser() {
    }

    public static CssStyleSheet parse(InputStream stream) throws IOException {
        return parse(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
    }

    public static CssStyleSheet parse(String data) {
        CssStyleSheet styleSheet = new CssStyleSheet();
        for (CssStatement statement : parseStatements(CssParseUtil.stripComments(data))) {
            styleSheet.addStatement(statement);
        }
        return styleSheet;
    }

    private static List<CssStatement> parseStatements(String css) {
        List<CssStatement> statements = new ArrayList<>();
        int pos = 0;
        while (pos < css.length()) {
            int end = CssParseUtil.indexOfTopLevel(css, "{;", pos);
            if (end < 0) {
                break;
            }
            String prelude = css.substring(pos, end).trim();
            if (css.charAt(end) == ';') {
                if (prelude.startsWith("@")) {
                    statements.add(new CssSemicolonAtRule(prelude));
                }
                pos = end + 1;
                continue;
            }
            int close = CssParseUtil.closingBrace(css, end);
            String body = css.substring(end + 1, close);
            pos = close + 1;
            if (prelude.startsWith("@")) {
                statements.add(parseAtRule(prelude.substring(1), body));
            } else if (!prelude.isEmpty()) {
                statements.addAll(CssRuleSetParser.parseRuleSet(prelude, body));
            }
        }
        return statements;
    }

    private static CssStatement parseAtRule(String prelude, String body) {
        int nameEnd = 0;
        while (nameEnd < prelude.length() && (Character.isLetterOrDigit(prelude.charAt(nameEnd)) || prelude.charAt(nameEnd) == '-')) {
            nameEnd++;
        }
        String name = prelude.substring(0, nameEnd).toLowerCase(Locale.ROOT);
        String params = prelude.substring(nameEnd).trim();
        if ("font-face".equals(name)) {
            CssFontFaceRule rule = new CssFontFaceRule();
            rule.addBodyCssDeclarations(CssRuleSetParser.parsePropertyDeclarations(body));
            return rule;
        } else if ("page".equals(name)) {
            CssPageRule rule = new CssPageRule(params);
            parsePageBody(rule, body);
            return rule;
        }
        CssNestedAtRule rule = new CssNestedAtRule(name, params);
        for (CssStatement statement : parseStatements(body)) {
            rule.addStatementToBody(statement);
        }
        return rule;
    }

    private static void parsePageBody(CssPageRule rule, String body) {
        StringBuilder declarations = new StringBuilder();
        int pos = 0;
        while (pos < body.length()) {
            int at = CssParseUtil.indexOfTopLevel(body, "@", pos);
            if (at < 0) {
                declarations.append(body, pos, body.length());
                break;
            }
            declarations.append(body, pos, at).append(';');
            int open = CssParseUtil.indexOfTopLevel(body, "{", at);
            if (open < 0) {
                break;
            }
            int close = CssParseUtil.closingBrace(body, open);
            CssMarginRule marginRule = new CssMarginRule(body.substring(at + 1, open).trim().toLowerCase(Locale.ROOT));
            marginRule.addBodyCssDeclarations(CssRuleSetParser.parsePropertyDeclarations(body.substring(open + 1, close)));
            rule.addStatementToBody(marginRule);
            pos = close + 1;
        }
        rule.addBodyCssDeclarations(CssRuleSetParser.parsePropertyDeclarations(declarations.toString()));
    }
}
