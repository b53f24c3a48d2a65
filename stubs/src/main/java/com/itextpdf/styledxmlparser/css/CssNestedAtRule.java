// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css;

import com.itextpdf.styledxmlparser.css.media.MediaDeviceDescription;
import com.itextpdf.styledxmlparser.node.INode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An at-rule with a body: nested statements (@media and others) and/or declarations (@font-face, @page). */
public class CssNestedAtRule extends CssStatement {
    private final String ruleName;
    private final String ruleParameters;
    private final List<CssStatement> body = new ArrayList<>();
    private final List<CssDeclaration> declarations = new ArrayList<>();

    public CssNestedAtRule(String ruleName, String ruleParameters) {
        this.ruleName = ruleName;
        this.ruleParameters = ruleParameters == null ? "" : ruleParameters.trim();
    }

    public String getRuleName() {
        return ruleName;
    }

    public String getRuleParameters() {
        return ruleParameters;
    }

    public List<CssStatement> getStatements() {
        return body;
    }

    public void addStatementToBody(CssStatement statement) {
        body.add(statement);
    }

    public void addBodyCssDeclarations(List<CssDeclaration> cssDeclarations) {
        declarations.addAll(cssDeclarations);
    }

    public List<CssDeclaration> getBodyDeclarations() {
        return declarations;
    }

    /** Only @media rules pass their rule sets on, and only when the device matches the query. */
    @Override
    public List<CssRuleSet> getCssRuleSets(INode node, MediaDeviceDescription deviceDescription) {
        if (!"media".equals(ruleName) || !matchesMedia(deviceDescription)) {
            return Collections.emptyList();
        }
        List<CssRuleSet> result = new ArrayList<>();
        for (CssStatement statement : body) {
            result.addAll(statement.getCssRuleSets(node, deviceDescription));
        }
        return result;
    }

    private boolean matchesMedia(MediaDeviceDescription device) {
        String deviceType = device == null ? "all" : device.getType();
        if (ruleParameters.isEmpty()) {
            return true;
        }
        for (String query : ruleParameters.toLowerCase().split(",")) {
            String q = query.trim();
            boolean negated = q.startsWith("not ");
            q = q.replaceFirst("^(not|only)\\s+", "");
            String type = q.startsWith("(") ? "all" : q.split("[\\s(]")[0];
            boolean matches = "all".equals(type) || "all".equals(deviceType) || type.equals(deviceType);
            if (matches != negated) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("@").append(ruleName);
        if (!ruleParameters.isEmpty()) {
            sb.append(' ').append(ruleParameters);
        }
        sb.append(" {\n");
        for (CssDeclaration declaration : declarations) {
            sb.append("    ").append(declaration).append(";\n");
        }
        for (CssStatement statement : body) {
            sb.append(statement).append('\n');
        }
        return sb.append("}").toString();
    }
}
