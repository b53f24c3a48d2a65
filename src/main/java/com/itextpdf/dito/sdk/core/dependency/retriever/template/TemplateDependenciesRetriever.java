package com.itextpdf.dito.sdk.core.dependency.retriever.template;

import com.itextpdf.dito.sdk.core.dependency.api.TemplateDependency;
import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.JsoupTemplateParser;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * A helper interface to retrieve list of dependencies for a given Template document in ITXT format.
 *
 * @see TemplateDependency
 */
public interface TemplateDependenciesRetriever {

    /**
     * Retrieves dependencies for a given template document in ITXT format.
     *
     * @param itxtDocument template document in ITXT format for which dependencies are being retrieved
     *
     * @return list of {@link TemplateDependency}
     */
    List<TemplateDependency> getDependencies(Document itxtDocument);

    /**
     * Retrieves dependencies for a given template file in ITXT format.
     *
     * @param itxtSource template file in ITXT for which dependencies are being retrieved
     *
     * @return list of {@link TemplateDependency}
     *
     * @throws IOException if any input/output error (such as file not found) occurs
     * during template file ITXT parsing.
     */
    default List<TemplateDependency> getDependencies(final File itxtSource) throws IOException {
        // A missing or unreadable file surfaces as the FileNotFoundException from the
        // FileInputStream constructor, before any parsing starts. The opened stream is then handed
        // to the InputStream overload.
        return this.getDependencies(new FileInputStream(itxtSource));
    }

    /**
     * Retrieves dependencies for a given template document in ITXT format.
     *
     * @param itxtSource template document in ITXT format for which dependencies are being retrieved
     *
     * @return list of {@link TemplateDependency}
     *
     * @throws IOException if any input/output error (such as file not found) occurs
     * during template file ITXT parsing.
     */
    default List<TemplateDependency> getDependencies(final InputStream itxtSource) throws IOException {
        // Parses the stream into a Document, then uses the Document overload that each
        // implementation provides. Parser IO errors propagate as IOException.
        return this.getDependencies(JsoupTemplateParser.parse(itxtSource, null, ""));
    }
}
