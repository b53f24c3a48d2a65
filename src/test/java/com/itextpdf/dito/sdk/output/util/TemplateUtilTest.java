/*
 * Runs template normalization on one HTML template for the header, footer and standard types.
 * Header and footer templates must drop the watermark and table-of-contents elements, the page
 * break and the full height. They must keep the other style and the text, and the report must hold
 * four entries. A standard template keeps everything and reports nothing.
 */
package com.itextpdf.dito.sdk.output.util;

import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.JsoupTemplateParser;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;
import com.itextpdf.dito.sdk.output.TemplateType;
import com.itextpdf.dito.sdk.report.ProcessingReport;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TemplateUtilTest {
    private static final String TEMPLATE = "<html><body style=\"height: 100%; color: red\">"
            + "<div data-dito-element=\"watermark\">W</div><div data-dito-element=\"toc\">T</div>"
            + "<p style=\"page-break-after: always\">text</p></body></html>";

    @Test
    void headerAndFooterTemplatesLoseWhatTheyMayNotHold() {
        for (TemplateType type : new TemplateType[]{TemplateType.HEADER, TemplateType.FOOTER}) {
            // Each type parses a fresh document, because normalization changes the document it is
            // given, as the check on its outerHtml below shows.
            Document template = JsoupTemplateParser.parse(TEMPLATE, "");

            ProcessingReport report = TemplateUtil.normalizeTemplate(template, type);

            String html = template.outerHtml();
            assertFalse(html.contains("watermark") || html.contains("toc") || html.contains("page-break")
                    || html.contains("100%"), html);
            assertTrue(html.contains("color") && html.contains("text"), html);
            assertEquals(4, report.getEntries().size(), report.toString());
        }
        Document standard = JsoupTemplateParser.parse(TEMPLATE, "");
        assertTrue(TemplateUtil.normalizeTemplate(standard, TemplateType.STANDARD).getEntries().isEmpty());
        assertTrue(standard.outerHtml().contains("watermark"));
    }
}
