package com.itextpdf.dito.sdk.core.template;

/**
 * A marker interface for template properties that can be extracted into template's header.
 */
public interface TemplateHeaderProperty {
}
