package com.itextpdf.dito.sdk.core.dependency.context;

import com.itextpdf.dito.sdk.core.dependency.api.TemplateDependency;
import com.itextpdf.dito.sdk.core.process.context.ReportLoggingContextImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link DependencyRetrievingContext} stores references to templates, stylesheets and resources
 * that are used and retrieved during pre-processing of the template
 */
public class DependencyRetrievingContext extends ReportLoggingContextImpl {
    /**
     * Keeps insertion order and allows duplicates, so a URI met twice is recorded twice.
     */
    private final List<TemplateDependency> dependencies = new ArrayList<>();

    /**
     * Add template dependency
     *
     * @param dependency Template dependency
     */
    public void addDependency(final TemplateDependency dependency) {
        this.dependencies.add(dependency);
    }

    /**
     * Get list of used template dependencies
     *
     * @return List of references to templates and stylesheets
     */
    public List<TemplateDependency> getDependencies() {
        // Returns the live list, so changes made by callers alter this context's state.
        return dependencies;
    }
}
