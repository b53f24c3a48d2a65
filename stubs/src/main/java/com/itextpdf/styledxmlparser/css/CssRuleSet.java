// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css;

import com.itextpdf.styledxmlparser.css.media.MediaDeviceDescription;
import com.itextpdf.styledxmlparser.css.selector.ICssSelector;
import com.itextpdf.styledxmlparser.node.INode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CssRuleSet extends CssStatement {
    private static final Pattern IMPORTANT = Pattern.compile("(?i)\\s*!\\s*important\\s*$");

    private final ICssSelector selector;
    private final List<CssDeclaration> normalDeclarations = new ArrayList<>();
    private final List<CssDeclaration> importantDeclarations = new ArrayList<>();

    /** Declarations whose expression ends with !important go to the important list, without the flag. */
    public CssRuleSet(ICssSelector selector, List<CssDeclaration> declarations) {
        this.selector = selector;
        for (CssDeclaration declaration : declarations) {
            Matcher m = IMPORTANT.matcher(declaration.getExpression());
            if (m.find()) {
                declaration.setExpression(declaration.getExpression().substring(0, m.start()));
                importantDeclarations.add(declaration);
            } else {
                normalDeclarations.add(declaration);
            }
        }
    }

    public CssRuleSet(ICssSelector selector, List<CssDeclaration> normalDeclarations,
                      List<CssDeclaration> importantDeclarations) {
        this.selector = selector;
        this.normalDeclarations.addAll(normalDeclarations);
        this.importantDeclarations.addAll(importantDeclarations);
    }

    public ICssSelector getSelector() {
        return selector;
    }

    public List<CssDeclaration> getNormalDeclarations() {
        return normalDeclarations;
    }

    public List<CssDeclaration> getImportantDeclarations() {
        return importantDeclarations;
    }

    @Override
    public List<CssRuleSet> getCssRuleSets(INode node, MediaDeviceDescription deviceDescription) {
        return selector != null && selector.matches(node)
                ? Collections.singletonList(this) : Collections.<CssRuleSet>emptyList();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(selector == null ? "" : selector.toString()).append(" {\n");
        for (CssDeclaration declaration : normalDeclarations) {
            sb.append("    ").append(declaration).append(";\n");
        }
        for (CssDeclaration declaration : importantDeclarations) {
            sb.append("    ").append(declaration).append(" !important;\n");
        }
        return sb.append("}").toString();
    }
}
