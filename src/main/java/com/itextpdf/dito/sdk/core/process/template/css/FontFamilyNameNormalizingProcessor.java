/*
 * Normalizes a font-family value by quoting family names. The value is trimmed, a trailing
 * semicolon is set aside, and the rest is split into names. Each name goes through quoteIfNeeded,
 * except a last name that matches a generic family or CSS-wide keyword, ignoring case, which stays
 * as written. The names are joined with a comma and space and the semicolon is put back. When any
 * name differs from its split form, an INFO entry is added to the report builder and the new text
 * is returned as modified.
 */
package com.itextpdf.dito.sdk.core.process.template.css;

import com.google.common.collect.Sets;
import com.itextpdf.dito.sdk.core.process.ImmutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectImmutableItemProcessor;
import com.itextpdf.dito.sdk.core.process.context.ReportLoggingContext;
import com.itextpdf.dito.sdk.internal.html.fontfamily.DefaultFontFamilySplitter;
import com.itextpdf.dito.sdk.internal.html.fontfamily.FontFamilySplitter;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;
import com.itextpdf.dito.sdk.report.ProcessingReportEntry;
import com.itextpdf.dito.sdk.report.Severity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class FontFamilyNameNormalizingProcessor implements ProjectImmutableItemProcessor<String, ReportLoggingContext> {
    /**
     * Entries are lower case, and lookups lower the name with Locale.ROOT, so matching ignores
     * case and does not depend on the default locale.
     */
    private static final Set<String> GENERIC_FONT_FAMILIES = Sets.newHashSet(
            "serif",
            "sans-serif",
            "monospace",
            "cursive",
            "fantasy",
            "system-ui",
            "ui-serif",
            "ui-sans-serif",
            "ui-monospace",
            "ui-rounded",
            "math",
            "emoji",
            "fangsong");
    private static final Set<String> CSS_WIDE_KEYWORDS = Sets.newHashSet(
            "inherit",
            "initial",
            "unset",
            "revert",
            "revert-layer");

    private final FontFamilySplitter fontFamilySplitter = new DefaultFontFamilySplitter();
    private final ProcessingReportBuilder reportBuilder;

    public FontFamilyNameNormalizingProcessor(ProcessingReportBuilder reportBuilder) {
        this.reportBuilder = reportBuilder;
    }

    @Override
    public ImmutableItemProcessingResult<String> toProcessed(String item, ReportLoggingContext context) {
        if (null != item) {
            String trimmed = item.trim();
            // The semicolon is removed before splitting so it does not stick to the last name, and
            // it is appended again after joining.
            boolean containsSemicolonAtTheEnd = trimmed.endsWith(";");
            if (containsSemicolonAtTheEnd) {
                trimmed = trimmed.substring(0, trimmed.length() - 1);
            }
            List<String> fontFamilyValues = fontFamilySplitter.split(trimmed);

            boolean changed = false;
            List<String> processed = new ArrayList<>();
            for (int i = 0; i < fontFamilyValues.size(); i++) {
                final String fontFamilyName = fontFamilyValues.get(i).trim();
                String processedName = fontFamilyName;
                // the last entry may be a generic family or a CSS-wide keyword, which must stay unquoted
                if (i==fontFamilyValues.size()-1) {
                    String lowerName = processedName.toLowerCase(Locale.ROOT);
                    if (!GENERIC_FONT_FAMILIES.contains(lowerName) && !CSS_WIDE_KEYWORDS.contains(lowerName)) {
                        processedName = quoteIfNeeded(fontFamilyName);
                    }
                }
                else {
                    processedName = quoteIfNeeded(fontFamilyName);
                }
                // Compares with the untrimmed split value, so trimming surrounding whitespace
                // alone, even on an already quoted name, marks the value as changed.
                if (!fontFamilyValues.get(i).equals(processedName)) {
                    changed = true;
                }
                processed.add(processedName);
            }
            // A change only in separators does not set the flag; for example 'A','B' would join as
            // 'A', 'B' but the original item is returned.
            String normalized = String.join(", ", processed);
            normalized += (containsSemicolonAtTheEnd ? ";" : "");
            if (changed) {
                reportBuilder.add(new ProcessingReportEntry(MessageFormat.format("Wrapped font-family names in \"{0}\" with double quotes.", item), Severity.INFO));
                return ImmutableItemProcessingResult.modified(normalized).build();
            }
        }
        return ImmutableItemProcessingResult.unmodified(item).build();
    }

    /**
     * Wraps a name in double quotes unless it is already wrapped in matching quotes. A name with a
     * quote at one end only gets the same quote added at the other end, so 'Open Sans becomes
     * 'Open Sans' and Arial" becomes "Arial".
     */
    private String quoteIfNeeded(String string) {
        String s = string.trim();
        if ((s.startsWith("\"") && s.endsWith("\"")) || (s.startsWith("'") && s.endsWith("'"))) {
            return s;
        }
        else if (s.startsWith("\"") && !s.endsWith("\"")) {
            return s + '"';
        }
        else if (s.startsWith("'") && !s.endsWith("'")) {
            return s + '\'';
        }
        else if (s.endsWith("\"") && !s.startsWith("\"")) {
            return '"' + s;
        }
        else if (s.endsWith("'") && !s.startsWith("'")) {
            return '\'' + s;
        }
        return "\"" + s + "\"";
    }
}
