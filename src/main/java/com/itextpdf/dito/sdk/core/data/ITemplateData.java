package com.itextpdf.dito.sdk.core.data;

/**
 * A marker interface that designates models that could be used for data
 * when processing templates
 */
public interface ITemplateData {
}
