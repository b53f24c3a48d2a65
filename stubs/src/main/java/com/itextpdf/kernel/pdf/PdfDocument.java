// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.events.IEventHandler;
import com.itextpdf.kernel.events.PdfDocumentEvent;
import com.itextpdf.kernel.exceptions.PdfException;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.tagutils.TagStructureContext;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDMetadata;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.documentinterchange.logicalstructure.PDMarkInfo;
import org.apache.pdfbox.pdmodel.documentinterchange.logicalstructure.PDStructureTreeRoot;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A PDF document built in a PDFBox {@link PDDocument} and written to the {@link PdfWriter}'s stream
 * when it is closed (with the writer's version, encryption and XMP settings).
 */
public class PdfDocument implements Closeable {
    private final PDDocument document = new PDDocument();
    private final PdfWriter writer;
    private final DocumentProperties properties;
    private final List<PdfPage> pages = new ArrayList<>();
    private final Map<String, List<IEventHandler>> eventHandlers = new LinkedHashMap<>();
    private final Set<PdfStream> contentStreams = new LinkedHashSet<>();
    private final PdfCatalog catalog = new PdfCatalog(document.getDocumentCatalog());
    private PageSize defaultPageSize = PageSize.A4;
    private TagStructureContext tagStructureContext;
    private PdfOutline outlines;
    private boolean tagged;
    private boolean closed;
    /** The PDF/A level written into the XMP metadata, if any. */
    protected PdfAConformanceLevel pdfAConformanceLevel;

    public PdfDocument(PdfWriter writer) {
        this(writer, new DocumentProperties());
    }

    public PdfDocument(PdfWriter writer, DocumentProperties properties) {
        this.writer = writer;
        this.properties = properties;
    }

    public PDDocument getPDDocument() {
        return document;
    }

    public PdfWriter getWriter() {
        return writer;
    }

    public PdfCatalog getCatalog() {
        return catalog;
    }

    public PdfDocumentInfo getDocumentInfo() {
        return new PdfDocumentInfo(document.getDocumentInformation());
    }

    public PageSize getDefaultPageSize() {
        return defaultPageSize;
    }

    public void setDefaultPageSize(PageSize pageSize) {
        this.defaultPageSize = pageSize;
    }

    public PdfPage addNewPage() {
        return addNewPage(defaultPageSize);
    }

    /** Adds a page and sends START_PAGE for it. */
    public PdfPage addNewPage(PageSize pageSize) {
        // This stub has no closed-document check: iText throws a PdfException when a page is added
        // after close, while here the page goes into the already closed PDFBox document.
        PDPage pdPage = new PDPage(new PDRectangle(pageSize.getX(), pageSize.getY(), pageSize.getWidth(),
                pageSize.getHeight()));
        document.addPage(pdPage);
        PdfPage page = new PdfPage(this, pdPage);
        pages.add(page);
        dispatchPageEvent(PdfDocumentEvent.START_PAGE, page);
        return page;
    }

    /** The page with the given 1-based number. */
    public PdfPage getPage(int pageNumber) {
        return pages.get(pageNumber - 1);
    }

    public PdfPage getLastPage() {
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    public int getPageNumber(PdfPage page) {
        return pages.indexOf(page) + 1;
    }

    public int getNumberOfPages() {
        return pages.size();
    }

    public void addEventHandler(String type, IEventHandler handler) {
        eventHandlers.computeIfAbsent(type, key -> new ArrayList<>()).add(handler);
    }

    void dispatchPageEvent(String type, PdfPage page) {
        List<IEventHandler> handlers = eventHandlers.get(type);
        if (handlers != null) {
            PdfDocumentEvent event = new PdfDocumentEvent(type, page);
            for (IEventHandler handler : new ArrayList<>(handlers)) {
                handler.handleEvent(event);
            }
        }
    }

    void registerContentStream(PdfStream stream) {
        contentStreams.add(stream);
    }

    public void addOutputIntent(PdfOutputIntent outputIntent) {
        document.getDocumentCatalog().addOutputIntent(outputIntent.toPDOutputIntent(document));
    }

    /** The root of the bookmarks. */
    public PdfOutline getOutlines(boolean updateFromDocument) {
        // The updateFromDocument argument is ignored in this stub; iText re-reads the outline tree
        // from the catalog when it is true.
        if (outlines == null) {
            outlines = PdfOutline.createRoot(this);
        }
        return outlines;
    }

    /** Marks the document as tagged (MarkInfo and a structure tree root in the catalog). */
    public void setTagged() {
        tagged = true;
        PDMarkInfo markInfo = new PDMarkInfo();
        markInfo.setMarked(true);
        document.getDocumentCatalog().setMarkInfo(markInfo);
        document.getDocumentCatalog().setStructureTreeRoot(new PDStructureTreeRoot());
    }

    public boolean isTagged() {
        return tagged;
    }

    public TagStructureContext getTagStructureContext() {
        // This stub makes the context even for an untagged document; iText throws a PdfException
        // unless setTagged was called first.
        if (tagStructureContext == null) {
            tagStructureContext = new TagStructureContext(this);
        }
        return tagStructureContext;
    }

    public boolean isClosed() {
        return closed;
    }

    /** Ends every page (END_PAGE), applies the writer settings and writes the PDF to the writer's stream. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        try {
            for (PdfPage page : new ArrayList<>(pages)) {
                page.flush();
            }
            for (PdfStream stream : contentStreams) {
                stream.flushContent();
            }
            WriterProperties writerProperties = writer.getProperties();
            if (writerProperties.pdfVersion != null) {
                document.setVersion(writerProperties.pdfVersion.toFloat());
            }
            writeXmpMetadata(writerProperties.uaXmpMetadata);
            if (writerProperties.encrypted) {
                encrypt(writerProperties);
            }
            document.save(writer.getOutputStream());
            writer.getOutputStream().close();
        } catch (IOException e) {
            throw new PdfException("Cannot write the PDF document", e);
        } finally {
            closed = true;
            try {
                document.close();
            } catch (IOException ignored) {
                // nothing left to release
            }
        }
    }

    private void encrypt(WriterProperties writerProperties) throws IOException {
        // Here a null owner password becomes an empty one, whereas iText generates a random owner
        // password when none is given.
        String owner = writerProperties.ownerPassword == null ? ""
                : new String(writerProperties.ownerPassword, StandardCharsets.UTF_8);
        String user = writerProperties.userPassword == null ? ""
                : new String(writerProperties.userPassword, StandardCharsets.UTF_8);
        StandardProtectionPolicy policy = new StandardProtectionPolicy(owner, user,
                new AccessPermission(writerProperties.permissions));
        // The switch uses the whole value, flag bits included; iText reads only the low three bits
        // as the algorithm. For example, 2 plus the do-not-encrypt-metadata flag 8 gives 10, which
        // means AES-128 in iText but falls to the 256-bit default here.
        switch (writerProperties.encryptionAlgorithm) {
            case 0:
                policy.setEncryptionKeyLength(40);
                break;
            case 1:
                policy.setEncryptionKeyLength(128);
                policy.setPreferAES(false);
                break;
            case 2:
                policy.setEncryptionKeyLength(128);
                break;
            default:
                policy.setEncryptionKeyLength(256);
        }
        document.protect(policy);
    }

    private void writeXmpMetadata(boolean ua) throws IOException {
        if (!ua && pdfAConformanceLevel == null) {
            return;
        }
        StringBuilder xmp = new StringBuilder("<?xpacket begin=\"\uFEFF\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>\n")
                .append("<x:xmpmeta xmlns:x=\"adobe:ns:meta/\">\n")
                .append("<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">\n");
        if (pdfAConformanceLevel != null) {
            xmp.append("<rdf:Description rdf:about=\"\" xmlns:pdfaid=\"http://www.aiim.org/pdfa/ns/id/\">")
                    .append("<pdfaid:part>").append(pdfAConformanceLevel.getPart()).append("</pdfaid:part>")
                    .append("<pdfaid:conformance>").append(pdfAConformanceLevel.getConformance())
                    .append("</pdfaid:conformance></rdf:Description>\n");
        }
        if (ua) {
            xmp.append("<rdf:Description rdf:about=\"\" xmlns:pdfuaid=\"http://www.aiim.org/pdfua/ns/id/\">")
                    .append("<pdfuaid:part>1</pdfuaid:part></rdf:Description>\n");
        }
        String title = document.getDocumentInformation().getTitle();
        if (title != null) {
            xmp.append("<rdf:Description rdf:about=\"\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\">")
                    .append("<dc:title><rdf:Alt><rdf:li xml:lang=\"x-default\">").append(escapeXml(title))
                    .append("</rdf:li></rdf:Alt></dc:title></rdf:Description>\n");
        }
        xmp.append("</rdf:RDF>\n</x:xmpmeta>\n<?xpacket end=\"w\"?>");
        PDMetadata metadata = new PDMetadata(document);
        metadata.importXMPMetadata(xmp.toString().getBytes(StandardCharsets.UTF_8));
        document.getDocumentCatalog().setMetadata(metadata);
    }

    private static String escapeXml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
