package com.itextpdf.dito.sdk.core.dependency.retriever.stylesheet;

import com.itextpdf.dito.sdk.core.dependency.api.TemplateDependency;
import com.itextpdf.styledxmlparser.css.CssStyleSheet;
import com.itextpdf.styledxmlparser.css.parse.CssStyleSheetParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * An instance that can retriever all <b>resource</b> type references from given css file
 */
public interface StylesheetDependenciesRetriever {

    /**
     * Get all resource references used in given stylesheet
     * @param styleSheet instance of pre-parsed {@link CssStyleSheet}
     * @return non-null list of {@link TemplateDependency}
     */
    List<TemplateDependency> getDependencies(CssStyleSheet styleSheet);

    /**
     * Get all resource references used in given stylesheet
     * @param stylesheetFile {@link File} instance of a stylesheet
     * @return non-null list of {@link TemplateDependency}
     * @throws IOException when working with given file
     */
    default List<TemplateDependency> getDependencies(File stylesheetFile) throws IOException {
        // The file stream is closed here even when parsing throws.
        try (InputStream stylesheetInputStream = new FileInputStream(stylesheetFile)) {
            return getDependencies(stylesheetInputStream);
        }
    }

    /**
     * Get all resource references used in given stylesheet
     * @param stylesheetInputStream {@link InputStream} that streams a stylesheet
     * @return non-null list of {@link TemplateDependency}
     * @throws IOException when working stream
     */
    default List<TemplateDependency> getDependencies(InputStream stylesheetInputStream) throws IOException {
        // This overload does not close the stream, so the caller keeps ownership of it and must
        // close it.
        return getDependencies(CssStyleSheetParser.parse(stylesheetInputStream));
    }
}
