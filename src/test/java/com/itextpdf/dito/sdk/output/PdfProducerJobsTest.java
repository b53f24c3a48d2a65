package com.itextpdf.dito.sdk.output;

import com.itextpdf.dito.sdk.core.data.DBData;
import com.itextpdf.dito.sdk.core.data.IExplicitTemplateData;
import com.itextpdf.dito.sdk.core.data.JsonData;
import com.itextpdf.dito.sdk.core.data.PackageProvidedData;
import com.itextpdf.dito.sdk.core.data.XmlData;
import com.itextpdf.dito.sdk.core.pkg.PackageHelper;
import com.itextpdf.dito.sdk.internal.data.db.config.DBConfiguration;
import com.itextpdf.dito.sdk.internal.data.db.descriptor.BaseFetchTableDescriptor;
import com.itextpdf.dito.sdk.internal.data.db.descriptor.ChildFetchTableDescriptor;
import com.itextpdf.dito.sdk.internal.data.db.descriptor.FetchColumnDescriptor;
import com.itextpdf.dito.sdk.internal.data.db.descriptor.model.RelationshipType;
import com.itextpdf.dito.sdk.internal.data.db.descriptor.model.TableLink;
import com.itextpdf.dito.sdk.output.exception.PdfUaConformanceException;
import com.itextpdf.dito.sdk.output.properties.CustomLocale;
import com.itextpdf.dito.sdk.output.properties.PageProperties;
import com.itextpdf.dito.sdk.output.properties.PdfEncryptionProperties;
import com.itextpdf.dito.sdk.output.properties.PdfVersion;
import com.itextpdf.dito.sdk.output.properties.PageSize;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdfparser.PDFStreamParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDListBox;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Production jobs behind the licence check, on exploded project folders written by the tests. */
class PdfProducerJobsTest {

    private static final String CUSTOMER = "<p>Customer: <span data-dito-bind=\"customer\">x</span></p>";

    @TempDir
    File tmp;

    @Test
    void packageProvidedDataIsReadFromDataFolder() throws Exception {
        File dir = project(CUSTOMER, null);
        write(dir, "data/data.json", "{\"customer\":\"Shipped Data\"}");
        Object info = call("prepareExplodedTemplatePackageForConversion", dir, "output");
        IExplicitTemplateData data = (IExplicitTemplateData) call("resolveProjectProvidedData", info,
                new PackageProvidedData("data.json"));
        assertTrue(text(dir, data, null).contains("Shipped Data"));
    }

    @Test
    void explodedFolderWithoutTemplateNamePicksItsTemplate() throws Exception {
        File dir = project(CUSTOMER, null);
        Object info = call("prepareExplodedTemplatePackageForConversion", dir, null);
        Field templateName = info.getClass().getDeclaredField("templateName");
        templateName.setAccessible(true);
        assertEquals("output", templateName.get(info));
        assertTrue(text(dir, new JsonData("{\"customer\":\"Folder\"}"), null).contains("Folder"));
    }

    @Test
    void unknownTemplateNameIsRefused() throws Exception {
        File dir = project(CUSTOMER, null);
        assertThrows(IllegalArgumentException.class,
                () -> call("prepareExplodedTemplatePackageForConversion", dir, "missing"));
    }

    @Test
    void malformedJsonIsLoggedAndProductionGoesOn() throws Exception {
        String text = text(project(CUSTOMER, null), new JsonData("{\"customer\":"), null);
        assertTrue(text.contains("Customer:"), text);
    }

    @Test
    void xmlDataReachesTheTemplateInEachMappingMode() throws Exception {
        String xml = "<data><customer id=\"7\">Xml Corp</customer></data>";
        String withAttributes = text(project("<p>Id <span data-dito-bind=\"data.customer.id\">i</span></p>", null),
                new XmlData(xml, XmlData.MappingMode.DEFAULT), null);
        assertTrue(withAttributes.contains("Id 7"), withAttributes);
        String ignored = text(project("<p><span data-dito-bind=\"data.customer\">x</span></p>", null),
                new XmlData(xml, XmlData.MappingMode.IGNORE_ATTRIBUTES), null);
        assertTrue(ignored.contains("Xml Corp"), ignored);
    }

    @Test
    void pdfVersionAndPageSizeAreApplied() throws Exception {
        PdfProducerProperties properties = new PdfProducerProperties().setVersion(PdfVersion.PDF_2_0)
                .setPageProperties(new PageProperties().setPageSize(PageSize.A5));
        try (PDDocument doc = Loader.loadPDF(pdf(project(CUSTOMER, null), null, properties))) {
            assertEquals(2.0f, doc.getVersion());
            assertEquals(PageSize.A5.getWidth(), doc.getPage(0).getMediaBox().getWidth(), 0.5);
            assertEquals(PageSize.A5.getHeight(), doc.getPage(0).getMediaBox().getHeight(), 0.5);
        }
    }

    @Test
    void encryptionNeedsThePasswordAndSetsPermissions() throws Exception {
        PdfProducerProperties properties = new PdfProducerProperties().setEncryptionProperties(
                new PdfEncryptionProperties().setOwnerPassword("owner").setUserPassword("user"));
        byte[] pdf = pdf(project(CUSTOMER, null), null, properties);
        assertThrows(InvalidPasswordException.class, () -> Loader.loadPDF(pdf).close());
        try (PDDocument doc = Loader.loadPDF(pdf, "user")) {
            assertTrue(doc.isEncrypted());
            assertTrue(doc.getCurrentAccessPermission().canPrint());
            assertFalse(doc.getCurrentAccessPermission().canModify());
        }
    }

    @Test
    void pdfAIdentificationAndOutputIntent() throws Exception {
        File dir = project(CUSTOMER, "<meta data-dito-pdf-standard=\"pdf-a\" data-dito-pdf-a-part=\"2\""
                + " data-dito-pdf-a-conformance-level=\"b\">");
        try (PDDocument doc = Loader.loadPDF(pdf(dir, null, null))) {
            String xmp = new String(doc.getDocumentCatalog().getMetadata().toByteArray(), StandardCharsets.UTF_8);
            assertTrue(xmp.matches("(?s).*pdfaid:part\\W+2.*"), xmp);
            assertTrue(xmp.matches("(?s).*pdfaid:conformance\\W+B.*"), xmp);
            assertFalse(doc.getDocumentCatalog().getOutputIntents().isEmpty());
        }
    }

    @Test
    void pdfUaIdentificationAndTitleCheck() throws Exception {
        String ua = "<meta data-dito-pdf-standard=\"pdf-ua\">";
        try (PDDocument doc = Loader.loadPDF(pdf(project(CUSTOMER, ua + "<title>Report</title>"), null, null))) {
            String xmp = new String(doc.getDocumentCatalog().getMetadata().toByteArray(), StandardCharsets.UTF_8);
            assertTrue(xmp.contains("pdfuaid"), xmp);
            assertEquals("Report", doc.getDocumentInformation().getTitle());
        }
        assertThrows(PdfUaConformanceException.class, () -> pdf(project(CUSTOMER, ua), null, null));
    }

    @Test
    void rowsRepeatFromAnArray() throws Exception {
        String body = "<table><tbody><tr data-dito-bind=\"items[*]\"><td data-dito-bind=\"name\">n</td></tr></tbody></table>";
        String text = text(project(body, null), new JsonData("{\"items\":[{\"name\":\"Apple\"},{\"name\":\"Pear\"}]}"), null);
        assertTrue(text.contains("Apple") && text.contains("Pear"), text);
    }

    @Test
    void pageHeaderAndFooterOnEveryPage() throws Exception {
        StringBuilder body = new StringBuilder("<header data-dito-element=\"page-header\">Top line</header>"
                + "<footer data-dito-element=\"page-footer\">Bottom line</footer>");
        for (int i = 0; i < 80; i++) {
            body.append("<p>Paragraph ").append(i).append("</p>");
        }
        try (PDDocument doc = Loader.loadPDF(pdf(project(body.toString(), null), null, null))) {
            assertTrue(doc.getNumberOfPages() > 1);
            for (int page = 1; page <= doc.getNumberOfPages(); page++) {
                PDFTextStripper stripper = new PDFTextStripper();
                stripper.setStartPage(page);
                stripper.setEndPage(page);
                String text = stripper.getText(doc);
                assertTrue(text.contains("Top line") && text.contains("Bottom line"), page + ": " + text);
            }
        }
    }

    @Test
    void databaseRowsAreBound() throws Exception {
        String url = "jdbc:h2:mem:produce;DB_CLOSE_DELAY=-1";
        try (Connection connection = DriverManager.getConnection(url, "sa", "");
             Statement statement = connection.createStatement()) {
            statement.execute("CREATE TABLE CUSTOMER(ID INT PRIMARY KEY, NAME VARCHAR(40))");
            statement.execute("INSERT INTO CUSTOMER VALUES (1, 'Db Alpha'), (2, 'Db Beta')");
        }
        BaseFetchTableDescriptor root = new BaseFetchTableDescriptor("ROOT", List.of(), List.of(
                new ChildFetchTableDescriptor("CUSTOMER", List.of(new FetchColumnDescriptor("NAME")), List.of(), List.of(),
                        new TableLink(RelationshipType.MANY_TO_ONE, "ROOT", "CUSTOMER", List.of()))), List.of());
        PdfProducerProperties properties = new PdfProducerProperties()
                .setDBConfiguration(new DBConfiguration("PUBLIC", "sa", "", url, "org.h2.Driver"));
        String body = "<p data-dito-bind=\"CUSTOMER[*]\"><span data-dito-bind=\"NAME\">n</span></p>";
        String text = text(project(body, null), new DBData(root), properties);
        assertTrue(text.contains("Db Alpha") && text.contains("Db Beta"), text);
    }

    @Test
    void bookmarksFromHeadingsAndAcroFormFields() throws Exception {
        String head = "<title>T</title><meta data-dito-bookmarks=\"\" data-dito-bookmarks-enabled=\"true\">"
                + "<meta data-dito-acroforms=\"\" data-dito-acroforms-enabled=\"true\">";
        String body = "<h1>Chapter One</h1><input type=\"text\" name=\"city\" value=\"Gent\">"
                + "<select name=\"s\" multiple><option selected>a</option><option selected>b</option></select>";
        try (PDDocument doc = Loader.loadPDF(pdf(project(body, head), null, null))) {
            assertEquals("Chapter One", doc.getDocumentCatalog().getDocumentOutline().getFirstChild().getTitle());
            PDAcroForm form = doc.getDocumentCatalog().getAcroForm();
            assertTrue(form != null && form.getFields().stream().anyMatch(f -> "Gent".equals(f.getValueAsString())),
                    String.valueOf(form == null ? null : form.getFields()));
            assertEquals(List.of("a", "b"), ((PDListBox) form.getField("s")).getValue());
        }
    }

    @Test
    void pageCountersShowCurrentAndTotalPage() throws Exception {
        StringBuilder body = new StringBuilder("<footer data-dito-element=\"page-footer\">Page "
                + "<span data-dito-page-counter-current=\"\"></span> of <span data-dito-page-counter-total=\"\"></span> Sheet "
                + "<span data-dito-page-counter-current=\"\" style=\"display:inline-block;width:24pt\"></span></footer>");
        for (int i = 0; i < 80; i++) {
            body.append("<p>Paragraph ").append(i).append("</p>");
        }
        try (PDDocument doc = Loader.loadPDF(pdf(project(body.toString(), null), null, null))) {
            int pages = doc.getNumberOfPages();
            assertTrue(pages > 1);
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setStartPage(2);
            stripper.setEndPage(2);
            String text = stripper.getText(doc);
            assertTrue(text.replaceAll("\\s+", " ").contains("Page 2 of " + pages + " Sheet 2"), text);
        }
    }

    @Test
    void barcodesAreDrawn() throws Exception {
        String body = "<div data-dito-element=\"barcode\" data-dito-bind=\"code\"><div data-dito-element=\"barcode-view\""
                + " style=\"width:200pt;height:60pt\" data-dito-barcode-type=\"Code128\" data-dito-barcode-display-value=\"true\"></div></div>"
                + "<div data-dito-element=\"barcode\" data-dito-bind=\"code\"><div data-dito-element=\"barcode-view\""
                + " style=\"width:100pt;height:100pt\" data-dito-barcode-type=\"QRCode\"></div></div>";
        try (PDDocument doc = Loader.loadPDF(pdf(project(body, null), new JsonData("{\"code\":\"AB-1234\"}"), null))) {
            String text = new PDFTextStripper().getText(doc);
            assertTrue(text.contains("AB-1234"), text);
            long rectangles = rectangles(doc.getPage(0).getResources());
            assertTrue(rectangles > 100, "rectangles: " + rectangles);
        }
    }

    @Test
    void customLocaleFormatsANumberAndCalculationShowsItsValue() throws Exception {
        PdfProducerProperties properties = new PdfProducerProperties().setCustomLocales(Map.of("my_loc",
                new CustomLocale().setNumberFormat(new CustomLocale.Number().setDecimal("|").setGrouping("~"))));
        String body = "<p>Amount <span data-dito-bind=\"amount\" data-dito-display-format=\"num('#,##0.00', 'my_loc')\">a</span></p>"
                + "<p>Sum <span data-dito-calc=\"{{amount}} + 1\">s</span></p>";
        String text = text(project(body, null), new JsonData("{\"amount\":1234.5}"), properties);
        assertTrue(text.contains("Amount 1~234|50"), text);
        assertTrue(text.contains("Sum 1235.5"), text);
    }

    @Test
    void repairedCalculationWithAFilterShowsItsValue() throws Exception {
        String body = "<p>Pad <span data-dito-calc=\"contains(concat({{items[[qty > 1]].name}}), 'pad')\">c</span></p>";
        String text = text(project(body, null), new JsonData("{\"items\":[{\"name\":\"pen\",\"qty\":1},{\"name\":\"pad\",\"qty\":2}]}"), null);
        assertTrue(text.contains("Pad true"), text);
    }

    @Test
    void linkBecomesALinkAnnotation() throws Exception {
        String body = "<p><a href=\"https://example.com/x\">Go</a></p>";
        try (PDDocument doc = Loader.loadPDF(pdf(project(body, null), null, null))) {
            assertTrue(doc.getPage(0).getAnnotations().stream().anyMatch(a -> a instanceof PDAnnotationLink
                    && ((PDAnnotationLink) a).getAction() instanceof PDActionURI
                    && "https://example.com/x".equals(((PDActionURI) ((PDAnnotationLink) a).getAction()).getURI())));
        }
    }

    @Test
    void watermarkOnEveryPageAndTocListsHeadingWithPage() throws Exception {
        StringBuilder body = new StringBuilder("<div data-dito-element=\"watermark\">DRAFT</div>"
                + "<div data-dito-element=\"toc\" data-dito-toc-include-page-number=\"true\""
                + " data-dito-toc-include-hyperlink=\"true\"></div>");
        for (int i = 0; i < 80; i++) {
            body.append("<p>Paragraph ").append(i).append("</p>");
        }
        body.append("<h1>Late Chapter</h1><h1>Q&amp;A &lt;draft&gt;</h1>");
        try (PDDocument doc = Loader.loadPDF(pdf(project(body.toString(), null), null, null))) {
            int pages = doc.getNumberOfPages();
            assertTrue(pages > 1);
            for (int page = 1; page <= pages; page++) {
                float[] y = {0};
                PDFTextStripper stripper = new PDFTextStripper() {
                    @Override
                    protected void writeString(String s, List<TextPosition> p) {
                        y[0] = s.contains("DRAFT") ? p.get(0).getYDirAdj() : y[0];
                    }
                };
                stripper.setStartPage(page);
                stripper.setEndPage(page);
                stripper.getText(doc);
                assertEquals(doc.getPage(page - 1).getMediaBox().getHeight() / 2, y[0], 20, "page " + page);
            }
            PDFTextStripper first = new PDFTextStripper();
            first.setEndPage(1);
            String text = first.getText(doc).replaceAll("\\s+", " ");
            assertTrue(text.matches("(?s).*Late Chapter\\W*" + pages + "\\b.*"), text);
            assertTrue(text.contains("Q&A <draft>"), text);
            PDActionGoTo link = (PDActionGoTo) ((PDAnnotationLink) doc.getPage(0).getAnnotations().get(0)).getAction();
            assertEquals(pages - 1, doc.getPages().indexOf(doc.getDocumentCatalog()
                    .findNamedDestinationPage((PDNamedDestination) link.getDestination()).getPage()));
        }
    }

    @Test
    void chartIsPlaced() throws Exception {
        String body = "<div data-dito-chart-width=\"300pt\" data-dito-chart-height=\"200pt\" data-dito-element=\"chart\""
                + " data-dito-chart-type=\"column-chart\" data-dito-bind=\"sales[*]\""
                + " data-dito-bind-format=\"dataArrayChart('pos', 'amount', 'name')\"></div>";
        String data = "{\"sales\":[{\"pos\":1,\"name\":\"Qalpha\",\"amount\":3},{\"pos\":2,\"name\":\"Qbeta\",\"amount\":5}]}";
        try (PDDocument doc = Loader.loadPDF(pdf(project(body, null), new JsonData(data), null))) {
            PDResources resources = doc.getPage(0).getResources();
            boolean drawn = false;
            for (COSName name : resources.getXObjectNames()) {
                drawn |= resources.getXObject(name) instanceof PDFormXObject
                        && ((PDFormXObject) resources.getXObject(name)).getBBox().getWidth() == 300;
            }
            assertTrue(drawn, "chart image placed at its size");
        }
    }

    /** Counts the rectangles drawn in the form XObjects, where the barcodes are drawn. */
    private static long rectangles(PDResources resources) throws IOException {
        long count = 0;
        for (COSName name : resources.getXObjectNames()) {
            if (resources.getXObject(name) instanceof PDFormXObject) {
                PDFormXObject form = (PDFormXObject) resources.getXObject(name);
                count += new PDFStreamParser(form).parse().stream()
                        .filter(token -> token instanceof Operator && "re".equals(((Operator) token).getName())).count();
                count += form.getResources() == null ? 0 : rectangles(form.getResources());
            }
        }
        return count;
    }

    @Test
    void unsafeZipEntryIsRefused() throws IOException {
        File pkg = new File(tmp, "evil.dito");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pkg))) {
            zip.putNextEntry(new ZipEntry("../evil.txt"));
            zip.write(1);
        }
        assertThrows(ZipException.class, () -> PackageHelper.unpackTemplatePackage(pkg, new File(tmp, "out")));
        assertFalse(new File(tmp, "evil.txt").exists());
    }

    private File project(String body, String head) throws IOException {
        File dir = Files.createTempDirectory(tmp.toPath(), "project").toFile();
        write(dir, "meta.json", "{}");
        write(dir, "templates/output", "<!DOCTYPE html><html lang=\"en\"><head>" + (head == null ? "<title>T</title>" : head)
                + "</head><body>" + body + "</body></html>");
        return dir;
    }

    private static void write(File dir, String path, String content) throws IOException {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] pdf(File dir, IExplicitTemplateData data, PdfProducerProperties properties) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PdfProducerTest.produce(new File(dir, "templates/output"), out, dir, data, properties);
        return out.toByteArray();
    }

    private static String text(File dir, IExplicitTemplateData data, PdfProducerProperties properties) throws Exception {
        try (PDDocument doc = Loader.loadPDF(pdf(dir, data, properties))) {
            return new PDFTextStripper().getText(doc);
        }
    }

    /** Calls one of PdfProducer's private package-preparation steps by name. */
    private static Object call(String name, Object... args) throws Exception {
        for (Method method : PdfProducer.class.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                try {
                    return method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                }
            }
        }
        throw new NoSuchMethodException(name);
    }
}
