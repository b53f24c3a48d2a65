// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css;

import com.itextpdf.styledxmlparser.css.media.MediaDeviceDescription;
import com.itextpdf.styledxmlparser.node.INode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class CssStyleSheet {
    private final List<CssStatement> statements = new ArrayList<>();

    public void addStatement(CssStatement statement) {
        statements.add(statement);
    }

    public List<CssStatement> getStatements() {
        return statements;
    }

    /**
     * The declarations that apply to the node, in cascade order: rule sets by ascending specificity
     * (sheet order among equals), normal declarations first, then the important ones.
     */
    public List<CssDeclaration> getCssDeclarations(INode node, MediaDeviceDescription deviceDescription) {
        List<CssRuleSet> ruleSets = new ArrayList<>();
        for (CssStatement statement : statements) {
            ruleSets.addAll(statement.getCssRuleSets(node, deviceDescription));
        }
        ruleSets.sort(Comparator.comparingInt(r -> r.getSelector().calculateSpecificity()));
        List<CssDeclaration> result = new ArrayList<>();
        for (CssRuleSet ruleSet : ruleSets) {
            result.addAll(ruleSet.getNormalDeclarations());
        }
        for (CssRuleSet ruleSet : ruleSets) {
            result.addAll(ruleSet.getImportantDeclarations());
        }
        return result;
    }

    /** Property to expression; later declarations win, important ones win over normal ones. */
    public static Map<String, String> extractStylesFromRuleSets(List<CssRuleSet> ruleSets) {
        Map<String, String> styles = new LinkedHashMap<>();
        for (CssRuleSet ruleSet : ruleSets) {
            for (CssDeclaration declaration : ruleSet.getNormalDeclarations()) {
                styles.put(declaration.getProperty(), declaration.getExpression());
            }
        }
        for (CssRuleSet ruleSet : ruleSets) {
            for (CssDeclaration declaration : ruleSet.getImportantDeclarations()) {
                styles.put(declaration.getProperty(), declaration.getExpression());
            }
        }
        return styles;
    }

    @Override
    public String toString() {
        return statements.stream().map(Object::toString).collect(Collectors.joining("\n"));
    }
}
