package com.itextpdf.dito.sdk.core.data;

/**
 * The data used for template processing passed for explicit param mapping
 */
public interface IExplicitTemplateData extends ITemplateData {
}
