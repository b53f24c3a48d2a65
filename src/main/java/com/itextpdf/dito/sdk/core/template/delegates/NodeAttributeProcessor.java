/*
 * Defines a step run on one attribute of a template node, given a report builder for recording
 * diagnostics.
 */
package com.itextpdf.dito.sdk.core.template.delegates;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Attribute;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;

public interface NodeAttributeProcessor {

    void execute(Node node, Attribute attr, ProcessingReportBuilder logBuilder);
}
