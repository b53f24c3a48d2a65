/*
 * Checks the JSON form of a processing report through Jackson. A report built from two entries is
 * written with each entry's message and its severity in lower case, and reading that JSON back
 * gives an equal report. An entry without a severity cannot be read.
 */
package com.itextpdf.dito.sdk.report;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.ValueInstantiationException;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProcessingReportTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void reportIsWrittenAsJsonAndReadBack() throws Exception {
        ProcessingReport report = new ProcessingReportBuilder()
                .add(new ProcessingReportEntry("blank attribute removed", Severity.WARN))
                .add(new ProcessingReportEntry("contains renamed", Severity.INFO))
                .build();

        String json = mapper.writeValueAsString(report);

        assertTrue(json.contains("\"message\":\"blank attribute removed\""), json);
        assertTrue(json.contains("\"severity\":\"warn\""), json);
        // The read report is a new object, so this compares by the report's equals, not by
        // identity.
        assertEquals(report, mapper.readValue(json, ProcessingReport.class));
    }

    @Test
    void entryWithoutSeverityIsRefused() {
        // Jackson wraps a failure thrown while constructing a value in
        // ValueInstantiationException, so the missing severity is refused while the entry is built
        // rather than left as null.
        assertThrows(ValueInstantiationException.class,
                () -> mapper.readValue("{\"entries\":[{\"message\":\"m\"}]}", ProcessingReport.class));
    }
}
