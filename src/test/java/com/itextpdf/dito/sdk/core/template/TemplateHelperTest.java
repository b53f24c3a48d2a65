package com.itextpdf.dito.sdk.core.template;

import com.itextpdf.dito.sdk.core.template.header.Language;
import com.itextpdf.dito.sdk.core.template.header.Title;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;
import com.itextpdf.dito.sdk.output.properties.BookmarkProperties;
import com.itextpdf.dito.sdk.output.properties.PdfStandard;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TemplateHelperTest {
    @TempDir
    Path tmp;

    @Test
    void templateAndHeaderAreReadAndHeaderIsWrittenBack() throws IOException {
        File file = tmp.resolve("output").toFile();
        Files.write(file.toPath(), ("<html lang=\"en\"><head><meta data-dito-pdf-standard=\"pdf-ua\">"
                + "<title>Invoice</title><meta data-dito-bookmarks data-dito-bookmarks-enabled=\"true\"></head>"
                + "<body><p>x</p></body></html>").getBytes(StandardCharsets.UTF_8));

        TemplateHeader header = TemplateHelper.readTemplateHeader(file);
        assertEquals(PdfStandard.PDF_UA, header.getOutput());
        assertEquals("Invoice", header.getTitle().getText());
        assertEquals("en", header.getLanguage().getText());
        assertTrue(header.getBookmarkProperties().isEnabled());

        Document template = TemplateHelper.readTemplate(file);
        BookmarkProperties noBookmarks = new BookmarkProperties();
        noBookmarks.setEnabled(false);
        TemplateHeader changed = new TemplateHeader().setOutput(PdfStandard.PDF_A_2B)
                .setTitle(new Title().setText("Report")).setBookmarkProperties(noBookmarks)
                .setLanguage(new Language().setText("de").setCalculation("{{lang}}"));
        changed.writeTo(template);

        assertEquals(1, template.head().getElementsByTag("title").size());
        assertEquals(changed, TemplateHeader.parseFrom(template));
    }
}
