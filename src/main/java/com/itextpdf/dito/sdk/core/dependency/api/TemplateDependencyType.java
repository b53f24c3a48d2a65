package com.itextpdf.dito.sdk.core.dependency.api;

/**
 * An enum that designates reference usage type (fragment, stylesheet, resource)
 */
public enum TemplateDependencyType {
    /**
     * The name() of each constant appears in the processor's log messages.
     */
    FRAGMENT,
    STYLESHEET,
    RESOURCE
}
