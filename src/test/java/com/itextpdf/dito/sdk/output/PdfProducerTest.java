package com.itextpdf.dito.sdk.output;

import com.itextpdf.commons.actions.sequence.SequenceId;
import com.itextpdf.dito.sdk.core.data.IExplicitTemplateData;
import com.itextpdf.dito.sdk.core.data.JsonData;
import com.itextpdf.dito.sdk.core.pkg.PackageHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PdfProducerTest {

    private static final String TEMPLATE = "<!DOCTYPE html><html><head><title>Invoice</title></head><body>"
            + "<p>Customer: <span data-dito-bind=\"customer\">x</span></p>"
            + "<p>City: <span data-dito-bind=\"city\">y</span></p>"
            + "</body></html>";

    @TempDir
    File tmp;

    @Test
    void publicCallsAreRefusedByTheLicenceCheck() throws IOException {
        File pkg = writePackage(Map.of("templates/output", TEMPLATE));
        assertThrows(IllegalStateException.class, () -> PdfProducer.convertTemplateFromPackage(pkg, "output",
                new ByteArrayOutputStream(), new JsonData("{\"customer\":\"ACME\"}")));
        assertThrows(IllegalStateException.class, PdfProducer::getRemainingProduceEvents);
    }

    @Test
    void packageWithJsonDataGivesPdfWithBoundValues() throws Exception {
        File dir = unpack(writePackage(Map.of("templates/output", TEMPLATE)));
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        ExtendedPdfProductionResult result = produce(new File(dir, "templates/output"), pdf, dir,
                new JsonData("{\"customer\":\"ACME Corp\",\"city\":\"Gent\"}"), null);
        try (PDDocument doc = Loader.loadPDF(pdf.toByteArray())) {
            String text = new PDFTextStripper().getText(doc);
            assertTrue(text.contains("ACME Corp"), text);
            assertTrue(text.contains("Gent"), text);
            assertEquals(doc.getNumberOfPages(), result.getPageCount());
        }
    }

    private File writePackage(Map<String, String> entries) throws IOException {
        File pkg = new File(tmp, "test.dito");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pkg))) {
            zip.putNextEntry(new ZipEntry("meta.json"));
            zip.write("{}".getBytes(StandardCharsets.UTF_8));
            for (Map.Entry<String, String> entry : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(entry.getKey()));
                zip.write(entry.getValue().getBytes(StandardCharsets.UTF_8));
            }
        }
        return pkg;
    }

    private File unpack(File pkg) throws IOException {
        File dir = new File(tmp, "unpacked");
        PackageHelper.unpackTemplatePackage(pkg, dir);
        return dir;
    }

    /** Calls the production pipeline behind the licence check, as convertExplodedTemplateReflection does after the event. */
    static ExtendedPdfProductionResult produce(File template, OutputStream out, File baseDir,
                                               IExplicitTemplateData data, PdfProducerProperties properties)
            throws Exception {
        Method impl = PdfProducer.class.getDeclaredMethod("extendedConvertExplodedTemplateImpl", InputStream.class,
                OutputStream.class, String.class, IExplicitTemplateData.class, PdfProducerProperties.class,
                SequenceId.class);
        impl.setAccessible(true);
        try (InputStream in = new FileInputStream(template)) {
            return (ExtendedPdfProductionResult) impl.invoke(null, in, out, baseDir.getAbsolutePath(), data,
                    properties, new SequenceId());
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }
}
