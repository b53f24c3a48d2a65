// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css;

public class CssDeclaration {
    private String property;
    private String expression;

    public CssDeclaration(String property, String expression) {
        this.property = property;
        this.expression = expression;
    }

    public String getProperty() {
        return property;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    @Override
    public String toString() {
        return property + ": " + expression;
    }
}
