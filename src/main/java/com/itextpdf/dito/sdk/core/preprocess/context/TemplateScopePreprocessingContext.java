/*
 * Groups the fragment styles handler, the cyclic dependency processor and the fragment settings
 * handler so that they travel together inside a CanonizationPreprocessingContext. The references
 * are fixed at construction and only exposed through getters.
 */
package com.itextpdf.dito.sdk.core.preprocess.context;

import com.itextpdf.dito.sdk.core.preprocess.template.node.cyclic.CyclicDependencyProcessor;
import com.itextpdf.dito.sdk.core.preprocess.template.node.settings.FragmentSettingsHandler;
import com.itextpdf.dito.sdk.core.preprocess.template.node.styles.FragmentStylesHandler;

public class TemplateScopePreprocessingContext {
    private final FragmentStylesHandler fragmentStylesHandler;
    private final CyclicDependencyProcessor cyclicDependencyProcessor;
    private final FragmentSettingsHandler fragmentSettingsHandler;

    /**
     * Arguments are stored as given with no null checks, so a getter returns null if null was
     * passed here.
     */
    public TemplateScopePreprocessingContext(final FragmentStylesHandler fragmentStylesHandler,
                                             final CyclicDependencyProcessor cyclicDependencyProcessor,
                                             final FragmentSettingsHandler fragmentSettingsHandler) {
        this.fragmentStylesHandler = fragmentStylesHandler;
        this.cyclicDependencyProcessor = cyclicDependencyProcessor;
        this.fragmentSettingsHandler = fragmentSettingsHandler;
    }

    public FragmentStylesHandler getFragmentStylesHandler() {
        return fragmentStylesHandler;
    }

    public CyclicDependencyProcessor getCyclicDependencyProcessor() {
        return cyclicDependencyProcessor;
    }

    public FragmentSettingsHandler getFragmentSettingsHandler() {
        return fragmentSettingsHandler;
    }
}
