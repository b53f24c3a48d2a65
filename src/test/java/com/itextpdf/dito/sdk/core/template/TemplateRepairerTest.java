package com.itextpdf.dito.sdk.core.template;

import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.JsoupTemplateParser;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.report.ProcessingReport;
import com.itextpdf.dito.sdk.report.ProcessingReportEntry;
import org.junit.jupiter.api.Test;

import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TemplateRepairerTest {
    @Test
    void blankAttributesAreRemovedAndContainsBecomesStringContains() {
        Document template = JsoupTemplateParser.parse("<html><body><div id=\"d\" data-dito-element=\"\" "
                + "data-dito-calc=\"contains(&quot;abc&quot;, &quot;b&quot;)\">a</div></body></html>", "");

        ProcessingReport report = TemplateRepairer.repair(template);

        Element div = template.getElementById("d");
        assertFalse(div.hasAttr("data-dito-element"));
        assertTrue(div.attr("data-dito-calc").startsWith("stringContains("), div.attr("data-dito-calc"));
        String messages = report.getEntries().stream().map(ProcessingReportEntry::getMessage).collect(Collectors.joining("\n"));
        assertEquals(2, report.getEntries().size(), messages);
        assertTrue(messages.contains("data-dito-element") && messages.contains("stringContains"), messages);
    }
}
