package com.itextpdf.dito.sdk.output;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.itextpdf.commons.actions.EventManager;
import com.itextpdf.commons.actions.contexts.IMetaInfo;
import com.itextpdf.commons.actions.sequence.SequenceId;
import com.itextpdf.dito.sdk.core.bookmarks.DefaultOutlineHandlerFactory;
import com.itextpdf.dito.sdk.core.data.DBData;
import com.itextpdf.dito.sdk.core.data.IExplicitTemplateData;
import com.itextpdf.dito.sdk.core.data.JsonData;
import com.itextpdf.dito.sdk.core.data.PackageProvidedData;
import com.itextpdf.dito.sdk.core.data.XmlData;
import com.itextpdf.dito.sdk.core.pkg.PackageHelper;
import com.itextpdf.dito.sdk.core.template.TemplateHeader;
import com.itextpdf.dito.sdk.core.template.TemplateHelper;
import com.itextpdf.dito.sdk.core.template.TemplateRepairer;
import com.itextpdf.dito.sdk.core.template.height.DefaultHeaderFooterHeightApplier;
import com.itextpdf.dito.sdk.core.template.internal.InternalTemplateUtil;
import com.itextpdf.dito.sdk.core.template.visitors.PageCounterPresenceChecker;
import com.itextpdf.dito.sdk.core.template.visitors.TocWithPageNumberPresenceChecker;
import com.itextpdf.dito.sdk.core.toc.DefaultTocElementProcessor;
import com.itextpdf.dito.sdk.event.DitoEvent;
import com.itextpdf.dito.sdk.event.DitoProductData;
import com.itextpdf.dito.sdk.event.statistics.PdfComplianceStatisticsEvent;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.DITOTagWorkerFactory;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.PdfADITOTagWorkerFactory;
import com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.PdfUaDITOTagWorkerFactory;
import com.itextpdf.dito.sdk.extension.html2pdf.resolver.font.DITOFontProvider;
import com.itextpdf.dito.sdk.extension.html2pdf.resolver.font.factory.DitoFontProviderFactory;
import com.itextpdf.dito.sdk.internal.Dito;
import com.itextpdf.dito.sdk.internal.RootTreeNode;
import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.JsoupDocument;
import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.JsoupTemplateParser;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.CompositeNodeVisitor;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeTraversor;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeVisitor;
import com.itextpdf.dito.sdk.internal.data.db.connection.DefaultDBConnectionProvider;
import com.itextpdf.dito.sdk.internal.data.db.connection.DefaultDriverLoader;
import com.itextpdf.dito.sdk.internal.data.db.fetcher.DefaultTableRecordFetcher;
import com.itextpdf.dito.sdk.internal.util.xml.XmlParser;
import com.itextpdf.dito.sdk.log.PdfProductionLoggerFactory;
import com.itextpdf.dito.sdk.output.exception.PackageProvidedDataNotFoundException;
import com.itextpdf.dito.sdk.output.js.PropertiesResolver;
import com.itextpdf.dito.sdk.output.properties.AcroFormProperties;
import com.itextpdf.dito.sdk.output.properties.BookmarkProperties;
import com.itextpdf.dito.sdk.output.properties.CustomLocale;
import com.itextpdf.dito.sdk.output.properties.PdfEncryptionProperties;
import com.itextpdf.dito.sdk.output.properties.PdfStandard;
import com.itextpdf.dito.sdk.output.properties.PdfVersion;
import com.itextpdf.dito.sdk.output.properties.standard.Iso14289;
import com.itextpdf.dito.sdk.output.properties.standard.Iso19005;
import com.itextpdf.dito.sdk.output.util.HeaderFooterUtil;
import com.itextpdf.dito.sdk.output.util.IccUtil;
import com.itextpdf.dito.sdk.output.util.LocaleUtil;
import com.itextpdf.dito.sdk.output.util.PagePropertiesUtil;
import com.itextpdf.dito.sdk.output.util.PdfUaVerificationUtil;
import com.itextpdf.dito.sdk.output.util.UserPermissionsCreator;
import com.itextpdf.dito.sdk.report.ProcessingReport;
import com.itextpdf.dito.sdk.util.FileUtil;
import com.itextpdf.html2pdf.ConverterProperties;
import com.itextpdf.html2pdf.HtmlConverter;
import com.itextpdf.html2pdf.attach.impl.OutlineHandler;
import com.itextpdf.kernel.actions.events.LinkDocumentIdEvent;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.CountOutputStream;
import com.itextpdf.kernel.pdf.DocumentProperties;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfViewerPreferences;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.kernel.pdf.WriterProperties;
import com.itextpdf.kernel.pdf.statistics.NumberOfPagesStatisticsEvent;
import com.itextpdf.kernel.pdf.statistics.SizeOfPdfStatisticsEvent;
import com.itextpdf.licensing.base.LicenseKey;
import com.itextpdf.licensing.base.info.LimitInfo;
import com.itextpdf.licensing.base.info.LimitInfoType;
import com.itextpdf.pdfa.PdfADocument;
import com.itextpdf.styledxmlparser.css.media.MediaDeviceDescription;
import com.itextpdf.styledxmlparser.css.media.MediaType;
import com.itextpdf.styledxmlparser.css.resolve.CssInheritance;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * PDF production facade class.
 */
public final class PdfProducer {

    private static final Logger logger = LoggerFactory.getLogger(PdfProducer.class);
    private static final Logger pdfProductionLogger = PdfProductionLoggerFactory.getLogger(PdfProducer.class);

    static {
        // Runs when the class is first loaded, so the CSS inheritance change is already in place
        // for the first conversion.
        setUpTextDecorationColorHandling();
    }

    private PdfProducer() {
    }

    /**
     * The method performs PDF document production based on the specified '.dito' package (with default properties).
     *
     * @param templateProject        '.dito' package file.
     * @param templateName           template output name.
     * @param outputPdfStream        output stream for produced PDF document.
     * @param projectProvidedDataKey stored data key.
     * @return {@link PdfProductionResult} instance storing resultant page count and template repair report.
     * If any errors encountered during PDF production, these errors wouldn't throw exceptions, but logged instead.
     * @throws IOException if any I/O exceptions occur.
     */
    public static PdfProductionResult convertTemplateFromPackage(File templateProject,
                                                                 String templateName,
                                                                 OutputStream outputPdfStream,
                                                                 PackageProvidedData projectProvidedDataKey) throws IOException {
        // Null properties are replaced by defaults before production starts.
        return convertTemplateFromPackage(templateProject, templateName, outputPdfStream, projectProvidedDataKey, null);
    }

    /**
     * The method performs PDF document production based on the specified '.dito' package.
     *
     * @param templateProject        '.dito' package file.
     * @param templateName           template output name.
     * @param outputPdfStream        output stream for produced PDF document.
     * @param projectProvidedDataKey stored data key.
     * @param properties             properties of the PDF being created.
     * @return {@link PdfProductionResult} instance storing resultant page count and template repair report.
     * If any errors encountered during PDF production, these errors wouldn't throw exceptions, but logged instead.
     * @throws IOException if any I/O exceptions occur.
     */
    public static PdfProductionResult convertTemplateFromPackage(File templateProject,
                                                                 String templateName,
                                                                 OutputStream outputPdfStream,
                                                                 PackageProvidedData projectProvidedDataKey,
                                                                 PdfProducerProperties properties) throws IOException {
        return toPdfProductionResult(extendedConvertTemplateFromPackage(templateProject,
                templateName, outputPdfStream, projectProvidedDataKey, properties));
    }

    /**
     * The method performs PDF document production based on the specified '.dito' package.
     *
     * @param templateProject        '.dito' package file.
     * @param templateName           template output name.
     * @param outputPdfStream        output stream for produced PDF document.
     * @param projectProvidedDataKey stored data key.
     * @param properties             properties of the PDF being created.
     * @return {@link ExtendedPdfProductionResult} instance.
     * @throws IOException if any I/O exceptions occur.
     */
    static ExtendedPdfProductionResult extendedConvertTemplateFromPackage(File templateProject,
                                                                          String templateName,
                                                                          OutputStream outputPdfStream,
                                                                          PackageProvidedData projectProvidedDataKey,
                                                                          PdfProducerProperties properties) throws IOException {
        PackagePreparationInfo preparationInfo = prepareTemplatePackageForConversion(
                templateProject, templateName);
        // The package is unpacked into a temporary directory that is deleted after conversion,
        // whether it succeeds or fails.
        return convertAndCleanUpExplodedTemplate(preparationInfo, outputPdfStream, projectProvidedDataKey, properties);
    }

    /**
     * The method performs PDF document production based on the specified '.dito' package.
     *
     * @param templateProject        '.dito' package stream.
     * @param templateName           template output name.
     * @param outputPdfStream        output stream for produced PDF document.
     * @param projectProvidedDataKey stored data key.
     * @param properties             properties of the PDF being created.
     * @return {@link PdfProductionResult} instance storing resultant page count and template repair report.
     * If any errors encountered during PDF production, these errors wouldn't throw exceptions, but logged instead.
     * @throws IOException if any I/O exceptions occur.
     */
    public static PdfProductionResult convertTemplateFromPackage(InputStream templateProject,
                                                                 String templateName,
                                                                 OutputStream outputPdfStream,
                                                                 PackageProvidedData projectProvidedDataKey,
                                                                 PdfProducerProperties properties) throws IOException {
        return toPdfProductionResult(extendedConvertTemplateFromPackage(templateProject,
                templateName, outputPdfStream, projectProvidedDataKey, properties));
    }

    /**
     * The method performs PDF document production based on the specified '.dito' package.
     *
     * @param templateProject        '.dito' package stream.
     * @param templateName           template output name.
     * @param outputPdfStream        output stream for produced PDF document.
     * @param projectProvidedDataKey stored data key.
     * @param properties             properties of the PDF being created.
     * @return {@link ExtendedPdfProductionResult} instance.
     * @throws IOException if any I/O exceptions occur.
     */
    static ExtendedPdfProductionResult extendedConvertTemplateFromPackage(InputStream templateProject,
                                                                          String templateName,
                                                                          OutputStream outputPdfStream,
                                                                          PackageProvidedData projectProvidedDataKey,
                                                                          PdfProducerProperties properties) throws IOException {
        PackagePreparationInfo preparationInfo = prepareTemplatePackageForConversion(
                templateProject, templateName);
        return convertAndCleanUpExplodedTemplate(preparationInfo, outputPdfStream, projectProvidedDataKey, properties);
    }

    /**
     * The method performs PDF document production based on the specified '.dito' package (with default properties).
     *
     * @param templateProject '.dito' package file.
     * @param templateName    template output name.
     * @param outputPdfStream output stream for produced PDF document.
     * @param jsonData        JSON data document.
     * @return {@link PdfProductionResult} instance storing resultant page count and template repair report.
     * If any errors encountered during PDF production, these errors wouldn't throw exceptions, but logged instead.
     * @throws IOException if any I/O exceptions occur.
     */
    public static PdfProductionResult convertTemplateFromPackage(File templateProject,
                                                                 String templateName,
                                                                 OutputStream outputPdfStream,
                                                                 JsonData jsonData) throws IOException {
        return convertTemplateFromPackage(templateProject, templateName, outputPdfStream, jsonData, null);
    }

    /**
     * The method performs PDF document production based on the specified '.dito' package.
     *
     * @param templateProject '.dito' package file.
     * @param templateName    template output name.
     * @param outputPdfStream output stream for produced PDF document.
     * @param jsonData        JSON data document.
     * @param properties      properties of the PDF being created.
     * @return {@link PdfProductionResult} instance storing resultant page count and template repair report.
     * If any errors encountered during PDF production, these errors wouldn't throw exceptions, but logged instead.
     * @throws IOException if any I/O exceptions occur.
     */
    public static PdfProductionResult convertTemplateFromPackage(File templateProject,
                                                                 String templateName,
                                                                 OutputStream outputPdfStream,
                                                                 JsonData jsonData,
                                                                 PdfProducerProperties properties) throws IOException {
        return toPdfProductionResult(extendedConvertTemplateFromPackage(templateProject,
                templateName, outputPdfStream, jsonData, properties));
    }

    /**
     * The method performs PDF document production based on the specified '.dito' package.
     *
     * @param templateProject '.dito' package file.
     * @param templateName    template output name.
     * @param outputPdfStream output stream for produced PDF document.
     * @param jsonData        JSON data document.
     * @param properties      properties of the PDF being created.
     * @return {@link ExtendedPdfProductionResult} instance.
     * @throws IOException if any I/O exceptions occur.
     */
    static ExtendedPdfProductionResult extendedConvertTemplateFromPackage(File templateProject,
                                                                          String templateName,
                                                                          OutputStream outputPdfStream,
                                                                          JsonData jsonData,
                                                                          PdfProducerProperties properties) throws IOException {
        PackagePreparationInfo preparationInfo = prepareTemplatePackageForConversion(
                templateProject, templateName);

        return convertAndCleanUpExplodedTemplate(preparationInfo, outputPdfStream, jsonData, properties);
    }

    /**
     * The method performs PDF document production based on the specified '.dito' package.
     *
     * @param templateProject '.dito' package stream.
     * @param templateName    template output name.
     * @param outputPdfStream output stream for produced PDF document.
     * @param jsonData        JSON data document.
     * @param properties      properties of the PDF being created.
     * @return {@link PdfProductionResult} instance storing resultant page count and template repair report.
     * If any errors encountered during PDF production, these errors wouldn't throw exceptions, but logged instead.
     * @throws IOException if any I/O exceptions occur.
     */
    public static PdfProductionResult convertTemplateFromPackage(InputStream templateProject,
                                                                 String templateName,
                                                                 OutputStream outputPdfStream,
                                                                 JsonData jsonData,
                                                                 PdfProducerProperties properties) throws IOException {
        return toPdfProductionResult(extendedConvertTemplateFromPackage(templateProject,
                templateName, outputPdfStream, jsonData, properties));
    }

    /**
     * The method performs PDF document production based on the specified '.dito' package.
     *
     * @param templateProject '.dito' package stream.
     * @param templateName    template output name.
     * @param outputPdfStream output stream for produced PDF document.
     * @param jsonData        JSON data document.
     * @param properties      properties of the PDF being created.
     * @return {@link ExtendedPdfProductionResult} instance.
     * @throws IOException if any I/O exceptions occur.
     */
    static ExtendedPdfProductionResult extendedConvertTemplateFromPackage(InputStream templateProject,
                                                                          String templateName,
                                                                          OutputStream outputPdfStream,
                                                                          JsonData jsonData,
                                                                          PdfProducerProperties properties) throws IOException {
        PackagePreparationInfo preparationInfo = prepareTemplatePackageForConversion(
                templateProject, templateName);

        return convertAndCleanUpExplodedTemplate(preparationInfo, outputPdfStream, jsonData, properties);
    }

    /**
     * The method performs PDF document production based on the specified '.dito' package.
     *
     * @param templateProject '.dito' package file.
     * @param templateName    template output name.
     * @param outputPdfStream output stream for produced PDF document.
     * @param dbData          data retrieved from the database
     * @param properties      properties of the PDF being created.
     * @return {@link PdfProductionResult} instance.
     * @throws IOException if any I/O exceptions occur.
     */
    static PdfProductionResult convertTemplateFromPackage(File templateProject,
                                                          String templateName,
                                                          OutputStream outputPdfStream,
                                                          DBData dbData,
                                                          PdfProducerProperties properties) throws IOException {
        return toPdfProductionResult(extendedConvertTemplateFromPackage(templateProject,
                templateName, outputPdfStream, dbData, properties));
    }

    /**
     * The method performs PDF document production based on the specified '.dito' package.
     *
     * @param templateProject '.dito' package file.
     * @param templateName    template output name.
     * @param outputPdfStream output stream for produced PDF document.
     * @param dbData          data retrieved from the database
     * @param properties      properties of the PDF being created.
     * @return {@link ExtendedPdfProductionResult} instance.
     * @throws IOException if any I/O exceptions occur.
     */
    static ExtendedPdfProductionResult extendedConvertTemplateFromPackage(File templateProject,
                                                                          String templateName,
                                                                          OutputStream outputPdfStream,
                                                                          DBData dbData,
                                                                          PdfProducerProperties properties) throws IOException {
        PackagePreparationInfo preparationInfo = prepareTemplatePackageForConversion(
                templateProject, templateName);
        return convertAndCleanUpExplodedTemplate(preparationInfo, outputPdfStream, dbData, properties);
    }

    /**
     * The method performs PDF document production based on the specified '.dito' package.
     *
     * @param templateProject '.dito' package stream.
     * @param templateName    template output name.
     * @param outputPdfStream output stream for produced PDF document.
     * @param dbData          data retrieved from the database
     * @param properties      properties of the PDF being created.
     * @return {@link PdfProductionResult} instance.
     * @throws IOException if any I/O exceptions occur.
     */
    static PdfProductionResult convertTemplateFromPackage(InputStream templateProject,
                                                          String templateName,
                                                          OutputStream outputPdfStream,
                                                          DBData dbData,
                                                          PdfProducerProperties properties) throws IOException {
        return toPdfProductionResult(extendedConvertTemplateFromPackage(templateProject,
                templateName, outputPdfStream, dbData, properties));
    }

    /**
     * The method performs PDF document production based on the specified '.dito' package.
     *
     * @param templateProject '.dito' package stream.
     * @param templateName    template output name.
     * @param outputPdfStream output stream for produced PDF document.
     * @param dbData          data retrieved from the database
     * @param properties      properties of the PDF being created.
     * @return {@link ExtendedPdfProductionResult} instance.
     * @throws IOException if any I/O exceptions occur.
     */
    static ExtendedPdfProductionResult extendedConvertTemplateFromPackage(InputStream templateProject,
                                                                          String templateName,
                                                                          OutputStream outputPdfStream,
                                                                          DBData dbData,
                                                                          PdfProducerProperties properties) throws IOException {
        PackagePreparationInfo preparationInfo = prepareTemplatePackageForConversion(
                templateProject, templateName);
        return convertAndCleanUpExplodedTemplate(preparationInfo, outputPdfStream, dbData, properties);
    }

    /**
     * The method performs PDF document production based on the directory with template package exploded with
     * {@code PackageHelper#unpackTemplatePackage(File, File)} method.
     *
     * @param explodedProjectDirectory {@link File} pointing to the directory with exploded template package.
     * @param templateName             template output name.
     * @param outputPdfStream          output stream for produced PDF document.
     * @param jsonData                 JSON data document.
     * @param properties               properties of the PDF being created.
     * @return {@link PdfProductionResult} storing resultant page count and template repair report.
     * If any errors encountered during PDF production, these errors wouldn't throw exceptions, but logged instead.
     * @throws IOException if any I/O exceptions occur.
     */
    public static PdfProductionResult convertTemplateFromExplodedProject(File explodedProjectDirectory,
                                                                         String templateName,
                                                                         OutputStream outputPdfStream,
                                                                         JsonData jsonData,
                                                                         PdfProducerProperties properties) throws IOException {
        return toPdfProductionResult(extendedConvertTemplateFromExplodedProject(explodedProjectDirectory,
                templateName, outputPdfStream, jsonData, properties));
    }

    /**
     * The method performs PDF document production based on the directory with template package exploded with
     * {@code PackageHelper#unpackTemplatePackage(File, File)} method.
     *
     * @param explodedProjectDirectory {@link File} pointing to the directory with exploded template package.
     * @param templateName             template output name.
     * @param outputPdfStream          output stream for produced PDF document.
     * @param jsonData                 JSON data document.
     * @param properties               properties of the PDF being created.
     * @return {@link ExtendedPdfProductionResult} instance.
     * @throws IOException if any I/O exceptions occur.
     */
    static ExtendedPdfProductionResult extendedConvertTemplateFromExplodedProject(File explodedProjectDirectory,
                                                                                  String templateName,
                                                                                  OutputStream outputPdfStream,
                                                                                  JsonData jsonData,
                                                                                  PdfProducerProperties properties) throws IOException {
        PackagePreparationInfo preparationInfo = prepareExplodedTemplatePackageForConversion(
                explodedProjectDirectory, templateName);
        // Unlike the package overloads, the exploded directory is left in place after conversion.
        return convertExplodedTemplate(preparationInfo, outputPdfStream, jsonData, properties);
    }

    /**
     * The method performs PDF document production based on the directory with template package exploded with
     * {@code PackageHelper#unpackTemplatePackage(File, File)} method.
     *
     * @param explodedProjectDirectory {@link File} pointing to the directory with exploded template package.
     * @param templateName             template output name.
     * @param outputPdfStream          output stream for produced PDF document.
     * @param projectProvidedDataKey   stored data key.
     * @param properties               properties of the PDF being created.
     * @return {@link PdfProductionResult} storing resultant page count and template repair report.
     * If any errors encountered during PDF production, these errors wouldn't throw exceptions, but logged instead.
     * @throws IOException if any I/O exceptions occur.
     */
    public static PdfProductionResult convertTemplateFromExplodedProject(File explodedProjectDirectory,
                                                                         String templateName,
                                                                         OutputStream outputPdfStream,
                                                                         PackageProvidedData projectProvidedDataKey,
                                                                         PdfProducerProperties properties) throws IOException {
        return toPdfProductionResult(extendedConvertTemplateFromExplodedProject(explodedProjectDirectory,
                templateName, outputPdfStream, projectProvidedDataKey, properties));
    }

    /**
     * The method performs PDF document production based on the directory with template package exploded with
     * {@code PackageHelper#unpackTemplatePackage(File, File)} method.
     *
     * @param explodedProjectDirectory {@link File} pointing to the directory with exploded template package.
     * @param templateName             template output name.
     * @param outputPdfStream          output stream for produced PDF document.
     * @param projectProvidedDataKey   stored data key.
     * @param properties               properties of the PDF being created.
     * @return {@link ExtendedPdfProductionResult} instance.
     * @throws IOException if any I/O exceptions occur.
     */
    static ExtendedPdfProductionResult extendedConvertTemplateFromExplodedProject(File explodedProjectDirectory,
                                                                                  String templateName,
                                                                                  OutputStream outputPdfStream,
                                                                                  PackageProvidedData projectProvidedDataKey,
                                                                                  PdfProducerProperties properties) throws IOException {
        PackagePreparationInfo preparationInfo = prepareExplodedTemplatePackageForConversion(
                explodedProjectDirectory, templateName);
        return convertExplodedTemplate(preparationInfo, outputPdfStream,
                projectProvidedDataKey, properties);
    }

    /**
     * Gets remaining produce events from the license.
     *
     * @return the remaining produce events from the license.
     */
    @Deprecated
    public static Long getRemainingProduceEvents() {
        // UNLIMITED returns null with a warning, FORBIDDEN returns 0, and any other limit type
        // returns the remaining volume for the "produce-pdf" event.
        LimitInfo info = LicenseKey.getLoadedLicenseInfo("dito-sdk").getLimitsInfo().getEventLimit("produce-pdf");
        if (info.getLimitType().equals(LimitInfoType.UNLIMITED)) {
            logger.warn("Can't retrieve remaining produce events because unlimited license is loaded.");
            return null;
        } else if (info.getLimitType().equals(LimitInfoType.FORBIDDEN)) {
            return 0L;
        }
        return info.getRemainingVolume();
    }

    /**
     * Remaining produce pages events can't be retrieved: a warning is logged and {@code null} is returned.
     *
     * @return always {@code null}.
     */
    @Deprecated
    public static Long getRemainingProducePagesEvents() {
        // Never reads the license. The warning and the null result are fixed.
        logger.warn("Can't retrieve remaining produce pages events because unlimited license is loaded.");
        return null;
    }

    static PdfProductionResult convertTemplateFromPackage(File templateProject,
                                                          String templateName,
                                                          OutputStream outputPdfStream,
                                                          XmlData xmlData) throws IOException {
        return PdfProducer.convertTemplateFromPackage(templateProject, templateName, outputPdfStream, xmlData, null);
    }

    static PdfProductionResult convertTemplateFromPackage(File templateProject,
                                                          String templateName,
                                                          OutputStream outputPdfStream,
                                                          XmlData xmlData,
                                                          PdfProducerProperties properties) throws IOException {
        return toPdfProductionResult(extendedConvertTemplateFromPackage(templateProject,
                templateName, outputPdfStream, xmlData, properties));
    }

    static ExtendedPdfProductionResult extendedConvertTemplateFromPackage(File templateProject,
                                                                          String templateName,
                                                                          OutputStream outputPdfStream,
                                                                          XmlData xmlData,
                                                                          PdfProducerProperties properties) throws IOException {
        PackagePreparationInfo preparationInfo = prepareTemplatePackageForConversion(
                templateProject, templateName);

        return convertAndCleanUpExplodedTemplate(preparationInfo, outputPdfStream, xmlData, properties);
    }

    static PdfProductionResult convertTemplateFromPackage(InputStream templateProject,
                                                          String templateName,
                                                          OutputStream outputPdfStream,
                                                          XmlData xmlData,
                                                          PdfProducerProperties properties) throws IOException {
        return toPdfProductionResult(extendedConvertTemplateFromPackage(templateProject,
                templateName, outputPdfStream, xmlData, properties));
    }

    static ExtendedPdfProductionResult extendedConvertTemplateFromPackage(InputStream templateProject,
                                                                          String templateName,
                                                                          OutputStream outputPdfStream,
                                                                          XmlData xmlData,
                                                                          PdfProducerProperties properties) throws IOException {
        PackagePreparationInfo preparationInfo = prepareTemplatePackageForConversion(
                templateProject, templateName);

        return convertAndCleanUpExplodedTemplate(preparationInfo, outputPdfStream, xmlData, properties);
    }

    /**
     * The unpacked directory is removed in every case, including when data resolution or
     * conversion throws. Resolution runs inside the try so a missing data file still triggers
     * cleanup.
     */
    private static ExtendedPdfProductionResult convertAndCleanUpExplodedTemplate(PackagePreparationInfo preparationInfo,
                                                                                 OutputStream outputPdfStream,
                                                                                 PackageProvidedData projectProvidedDataKey,
                                                                                 PdfProducerProperties properties) throws IOException {
        try {
            return convertExplodedTemplate(preparationInfo, outputPdfStream,
                    resolveProjectProvidedData(preparationInfo, projectProvidedDataKey), properties);
        } finally {
            FileUtils.deleteDirectory(preparationInfo.unpackDir);
        }
    }

    /**
     * Same cleanup as above for data supplied directly by the caller.
     */
    private static ExtendedPdfProductionResult convertAndCleanUpExplodedTemplate(PackagePreparationInfo preparationInfo,
                                                                                 OutputStream outputPdfStream,
                                                                                 IExplicitTemplateData jsonData,
                                                                                 PdfProducerProperties properties) throws IOException {
        try {
            return convertExplodedTemplate(preparationInfo, outputPdfStream, jsonData, properties);
        } finally {
            FileUtils.deleteDirectory(preparationInfo.unpackDir);
        }
    }

    /**
     * Exploded-project variant: the directory belongs to the caller and is not deleted.
     */
    private static ExtendedPdfProductionResult convertExplodedTemplate(PackagePreparationInfo preparationInfo,
                                                                       OutputStream outputPdfStream,
                                                                       PackageProvidedData projectProvidedDataKey,
                                                                       PdfProducerProperties properties) throws IOException {
        return convertExplodedTemplate(preparationInfo, outputPdfStream,
                resolveProjectProvidedData(preparationInfo, projectProvidedDataKey), properties);
    }

    /**
     * The name is checked again here because it may have been resolved from a directory listing.
     * The unpack directory's absolute path becomes the base URI, so relative resources in the
     * template resolve against the package root.
     */
    private static ExtendedPdfProductionResult convertExplodedTemplate(PackagePreparationInfo preparationInfo,
                                                                       OutputStream outputPdfStream,
                                                                       IExplicitTemplateData data,
                                                                       PdfProducerProperties properties) throws IOException {
        File templatesDir = new File(preparationInfo.unpackDir, "templates");
        validateRelativePath(templatesDir, preparationInfo.templateName);
        File destTemplateFile = new File(templatesDir, preparationInfo.templateName);
        try (InputStream templateStream = new FileInputStream(destTemplateFile)) {
            return convertExplodedTemplateReflection(templateStream, outputPdfStream,
                    preparationInfo.unpackDir.getAbsolutePath(), data, properties);
        }
    }

    /**
     * Sends the produce event before any conversion work, so it goes out even when the conversion
     * later fails. The new SequenceId is passed on to the implementation, which links it to the
     * output document. Failures from the invoked method come back unwrapped where possible: a
     * RuntimeException cause is rethrown as is, and any other cause, including an IOException from
     * the conversion, reaches the caller wrapped in a RuntimeException rather than as the declared
     * IOException.
     */
    private static ExtendedPdfProductionResult convertExplodedTemplateReflection(InputStream inputStream,
                                                                                 OutputStream outputStream, String baseUrl,
                                                                                 IExplicitTemplateData data,
                                                                                 PdfProducerProperties properties) {
        SequenceId reportingEventId = new SequenceId();
        EventManager.getInstance().onEvent(DitoEvent.createProducePdfEvent(reportingEventId));
        try {
            Method impl = PdfProducer.class.getDeclaredMethod("extendedConvertExplodedTemplateImpl", InputStream.class,
                    OutputStream.class, String.class, IExplicitTemplateData.class, PdfProducerProperties.class,
                    SequenceId.class);

            impl.setAccessible(true);
            // A static method is invoked, so the target is null. The cast relies on the looked-up
            // method returning ExtendedPdfProductionResult.
            return (ExtendedPdfProductionResult) impl.invoke(null, inputStream, outputStream,
                    baseUrl, data, properties, reportingEventId);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            // A null cause only happens if the invocation exception was built without one. The
            // exception itself is then wrapped so the trace is not lost.
            if (cause != null) {
                throw new RuntimeException(cause);
            }
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unused")
    private static PdfProductionResult convertExplodedTemplateImpl(InputStream inputStream,
                                                                   OutputStream outputStream, String baseUrl,
                                                                   IExplicitTemplateData data,
                                                                   PdfProducerProperties properties,
                                                                   SequenceId reportingEventId) throws IOException {
        ExtendedPdfProductionResult extendedPdfProductionResult = extendedConvertExplodedTemplateImpl(
                inputStream, outputStream, baseUrl, data, properties, reportingEventId);
        return toPdfProductionResult(extendedPdfProductionResult);
    }

    private static PdfProductionResult toPdfProductionResult(
            ExtendedPdfProductionResult extendedPdfProductionResult) {
        return new PdfProductionResult(
                extendedPdfProductionResult.getPageCount(),
                extendedPdfProductionResult.getTemplateRepairReport(),
                extendedPdfProductionResult.getPdfProductionReport()
        );
    }

    /**
     * Core pipeline. The order of the steps matters: data binding and the JS SDK run first, then
     * style and visitor passes over the parsed document, then cleaning, TOC and header/footer
     * height, and only then the final HTML conversion. Binding and initialization errors are
     * logged and production continues without the data. They never abort the call.
     */
    private static ExtendedPdfProductionResult extendedConvertExplodedTemplateImpl(InputStream inputStream,
                                                                                   OutputStream outputStream, String baseUrl,
                                                                                   IExplicitTemplateData data,
                                                                                   PdfProducerProperties properties,
                                                                                   SequenceId reportingEventId) throws IOException {
        // Initialized before anything else, so later steps in this thread see a fresh production
        // context.
        SingleThreadPdfProductionContext.init();
        // Null properties from any public overload become defaults here, so every later step can
        // read them without null checks.
        if (properties == null) {
            properties = new PdfProducerProperties();
        }

        JsoupDocument doc = JsoupTemplateParser.parse(inputStream, null, "");

        // Java evaluates arguments left to right, so the header is parsed from the document before
        // TemplateRepairer.repair modifies it. The repair result becomes the repair report of the
        // production result.
        PdfProductionContext productionContext = createProductionContext(outputStream, properties,
                TemplateHeader.parseFrom(doc), TemplateRepairer.repair(doc));
        // Null only when no reporting id was created by the caller. The link ties the produce
        // event to this output document.
        if (reportingEventId != null) {
            EventManager.getInstance().onEvent(new LinkDocumentIdEvent(productionContext.getOutputDocument(),
                    reportingEventId));
        }
        Object initializationParam = null;
        String rawData;
        String xmlRawData;
        // Empty JSON or XML data falls through to the "no data" branch
        if (data instanceof JsonData && (rawData = ((JsonData) data).getData()).length() > 0) {
            try {
                ObjectMapper objectMapper = new ObjectMapper();
                initializationParam = objectMapper.readValue(rawData,
                        new TypeReference<Map<String, Object>>() {
                        });
            } catch (Exception exc) {
                logException("Failed to inject json data", exc);
            }
        } else if (data instanceof XmlData && (xmlRawData = ((XmlData) data).getData()).length() > 0) {
            XmlData.MappingMode mappingMode = ((XmlData) data).getMappingMode();
            XmlParser parser;
            // A null mapping mode and any mode other than IGNORE_ATTRIBUTES or LOSSLESS both use
            // the default parser.
            if (mappingMode == null) {
                parser = XmlParser.Companion.createDefaultXmlParser();
            } else {
                switch (mappingMode) {
                    case IGNORE_ATTRIBUTES:
                        parser = XmlParser.Companion.createIgnoreAttributesXmlParser();
                        break;
                    case LOSSLESS:
                        parser = XmlParser.Companion.createLosslessXmlParser();
                        break;
                    default:
                        parser = XmlParser.Companion.createDefaultXmlParser();
                        break;
                }
            }

            try {
                initializationParam = parser.xml2json(xmlRawData).getValue();
            } catch (Exception exc) {
                logException("Failed to inject xml data", exc);
            }
        } else if (data instanceof DBData) {
            // The database branch passes a record fetcher, not parsed data, as the initialization
            // parameter. It is built from the DB configuration in the producer properties.
            DefaultDBConnectionProvider connectionProvider = new DefaultDBConnectionProvider(new DefaultDriverLoader());
            initializationParam = new DefaultTableRecordFetcher(connectionProvider, properties.getDBConfiguration());
        } else {
            pdfProductionLogger.debug("No data provided for creating PDF");
        }
        Dito dito = new Dito(new RootTreeNode(doc));

        // Custom locales are registered before initialize, so data binding can already use them.
        if (properties.getCustomLocales() != null) {
            for (Map.Entry<String, CustomLocale> entry : properties.getCustomLocales().entrySet()) {
                LocaleUtil.registerCustomLocale(dito, entry.getKey(), entry.getValue());
            }
        }
        try {
            // The cast is sound because the DBData branch above is the only one that stores a
            // DefaultTableRecordFetcher.
            if (data instanceof DBData) {
                dito.initialize((DefaultTableRecordFetcher) initializationParam, ((DBData) data).baseFetchTableDescriptor);
            } else {
                dito.initialize(initializationParam);
            }
        } catch (Exception exc) {
            logException("Failed to initialize DITO JS SDK", exc);
        }

        // The visitors fill cssContext during traversal. The context must be complete before
        // provideAdditionalCssToPdfHtml reads it, so the traversal has to come first.
        CssContext cssContext = new CssContext();
        new NodeTraversor<>(new CompositeNodeVisitor(
                Arrays.asList(new NodeVisitor[]{
                        new PropertiesResolver(),
                        new PageCounterPresenceChecker(cssContext),
                        new TocWithPageNumberPresenceChecker(cssContext)
                }))).traverse(doc);

        InternalTemplateUtil.normalizeStyles(doc);
        InternalTemplateUtil.provideAdditionalCssToPdfHtml(doc, cssContext);

        // Default stylesheets depend on the PDF standard, which comes from the template header,
        // not from the producer properties.
        InternalTemplateUtil.injectDefaultStylesheetsToTemplate(doc, productionContext.getPdfStandard());

        PagePropertiesUtil.applyPageProperties(doc, properties.getPageProperties());

        ConverterProperties noneDisplayableElementsCleanerProperties = new ConverterProperties();
        noneDisplayableElementsCleanerProperties.setBaseUri(baseUrl);
        noneDisplayableElementsCleanerProperties.setEventMetaInfo(new DitoMetaInfo());
        noneDisplayableElementsCleanerProperties.setFontProvider(productionContext.getFontProvider());
        // The cleaner lays out the document with the same font provider and base URI as the final
        // conversion, so what it drops matches what would render. It returns a new document, hence
        // the reassignment.
        NoneDisplayableElementsCleaner cleaner = new NoneDisplayableElementsCleaner(noneDisplayableElementsCleanerProperties);
        doc = cleaner.clean(doc);

        // Runs on the cleaned document, so removed elements do not appear in the table of
        // contents.
        new DefaultTocElementProcessor().process(doc);

        // These properties are built from the document as it is at this point. The final
        // conversion builds its own from the document after header/footer preprocessing.
        ConverterProperties heightCalculatingConverterProperties =
                createConverterProperties(baseUrl, productionContext, properties, doc);
        new DefaultHeaderFooterHeightApplier(heightCalculatingConverterProperties).applyHeight(doc);
        HeaderFooterUtil.preprocessHeaderFooter(doc);

        // The HTML string is captured once. The same text is converted and also stored on the
        // result as the resultant HTML.
        String html = doc.outerHtml();
        // PDF/UA conformance of the prepared document is asserted only for ISO 14289 output,
        // before any PDF content is written.
        if (productionContext.getPdfStandard() instanceof Iso14289) {
            PdfUaVerificationUtil.assertPdfUaConformance(doc);
        }

        ConverterProperties converterProperties =
                createConverterProperties(baseUrl, productionContext, properties, doc);
        // Converting into a PdfDocument closes that document. This runs the close override from
        // createProductionContext, which sets the page count and runs finalizers, so the result
        // must be created after this call.
        HtmlConverter.convertToPdf(html, productionContext.getOutputDocument(), converterProperties);
        ExtendedPdfProductionResult productionResult = productionContext.createProductionResult();
        productionResult.setResultantHtml(html);
        return productionResult;
    }

    /**
     * Builds the output document and the context shared by tag workers and finalizers. The
     * template header decides the PDF standard. The producer properties decide the version,
     * encryption and other writer settings.
     */
    private static PdfProductionContext createProductionContext(OutputStream stream,
                                                                PdfProducerProperties producerProperties,
                                                                TemplateHeader header,
                                                                ProcessingReport loggingReport) {
        // A null version fails in the switch of toITextPdfVersion.
        PdfVersion version = producerProperties.getVersion();
        PdfStandard pdfStandard = PdfStandard.asNotNullPdfStandard(header.getOutput());

        WriterProperties writerProperties = new WriterProperties()
                .setPdfVersion(toITextPdfVersion(version));

        PdfEncryptionProperties encryption = producerProperties.getEncryptionProperties();
        // With encryption present, the owner password must be non-null and non-empty or production
        // stops with IllegalArgumentException. A null user password is passed through as is.
        if (encryption != null) {
            if (encryption.getOwnerPassword() == null || encryption.getOwnerPassword().length == 0) {
                throw new IllegalArgumentException(
                        "If encryption properties are present, owner password must be present and be not empty");
            }
            writerProperties.setStandardEncryption(
                    encryption.getUserPassword(),
                    encryption.getOwnerPassword(),
                    UserPermissionsCreator.createUserPermissionFlags(encryption),
                    3);
        }
        DocumentProperties documentProperties = new DocumentProperties();
        documentProperties.setEventCountingMetaInfo(new DitoMetaInfo());
        // The context is created before the document because both close overrides capture it.
        PdfProductionContext context = new PdfProductionContext();
        // The provider is picked by whether the standard requires font embedding. It goes back to
        // the factory cache only after the document is closed.
        final DITOFontProvider ditoFontProvider = DitoFontProviderFactory.provide(pdfStandard.isFontEmbeddingRequired());
        PdfDocument document;
        DITOTagWorkerFactory tagWorkerFactory;
        // PDF/A output always gets the default RGB output intent.
        if (pdfStandard instanceof Iso19005) {
            document = new PdfADocument(new PdfWriter(stream, writerProperties),
                    ((Iso19005) pdfStandard).getPdfAConformanceLevel(),
                    IccUtil.createDefaultRgbOutputIntent(),
                    documentProperties) {
                // Finalization runs before super.close so finalizers can still change the
                // document. The font provider is cached only after close, once the document no
                // longer uses it.
                @Override
                public void close() {
                    PdfProducer.finalizeDocument(this, context);
                    super.close();
                    DitoFontProviderFactory.cacheProvider(ditoFontProvider);
                }
            };
            tagWorkerFactory = new PdfADITOTagWorkerFactory(context);
        } else {
            if (pdfStandard instanceof Iso14289) {
                // UA XMP metadata is added to the writer properties before the PdfWriter below is
                // constructed from them. Adding it after construction would have no effect on this
                // writer.
                writerProperties.addUAXmpMetadata();
                tagWorkerFactory = new PdfUaDITOTagWorkerFactory(context);
            } else {
                tagWorkerFactory = new DITOTagWorkerFactory(context);
            }
            document = new PdfDocument(new PdfWriter(stream, writerProperties),
                    documentProperties) {
                @Override
                public void close() {
                    PdfProducer.finalizeDocument(this, context);
                    super.close();
                    DitoFontProviderFactory.cacheProvider(ditoFontProvider);
                }
            };
        }
        // Tagging is turned on right after the document is created, before any content is added.
        if (pdfStandard.isTaggingRequired()) {
            document.setTagged();
        }
        // A template title also sets DisplayDocTitle. Viewer preferences are created if the
        // catalog has none, so an existing set is kept and only updated.
        if (header.getTitle() != null) {
            PdfViewerPreferences viewerPreferences = document.getCatalog().getViewerPreferences();
            if (viewerPreferences == null) {
                viewerPreferences = new PdfViewerPreferences();
                document.getCatalog().setViewerPreferences(viewerPreferences);
            }
            viewerPreferences.setDisplayDocTitle(true);
        }

        return context
                .setOutputDocument(document)
                .setDitoTagWorkerFactory(tagWorkerFactory)
                .setPdfStandard(pdfStandard)
                .setRepairReport(loggingReport)
                .setFontProvider(ditoFontProvider);
    }

    /**
     * Unpacks into a new temporary directory. On failure the directory is deleted and the
     * exception rethrown. On success, ownership passes to the caller through
     * PackagePreparationInfo.unpackDir, and the caller must delete it.
     */
    private static PackagePreparationInfo prepareTemplatePackageForConversion(File templateProject,
                                                                              String templateName) throws IOException {
        File tempDir = FileUtil.createTempDirectory();
        try {
            PackageHelper.unpackTemplatePackage(templateProject, tempDir);
            return prepareExplodedTemplatePackageForConversion(tempDir, templateName);
        } catch (IOException | RuntimeException e) {
            FileUtils.deleteQuietly(tempDir);
            throw e;
        }
    }

    /**
     * Same contract as the File variant: the temporary directory is deleted on failure and handed
     * to the caller on success.
     */
    private static PackagePreparationInfo prepareTemplatePackageForConversion(InputStream templateProject,
                                                                              String templateName) throws IOException {
        File tempDir = FileUtil.createTempDirectory();
        try {
            PackageHelper.unpackTemplatePackage(templateProject, tempDir);
            return prepareExplodedTemplatePackageForConversion(tempDir, templateName);
        } catch (IOException | RuntimeException e) {
            FileUtils.deleteQuietly(tempDir);
            throw e;
        }
    }

    /**
     * The exploded directory is used in place. Nothing is copied and nothing here deletes it.
     */
    private static PackagePreparationInfo prepareExplodedTemplatePackageForConversion(File explodedDirectory,
                                                                                      String templateName) {
        templateName = processUnpackedPackageInTemporaryFolderAndResolveTemplateName(explodedDirectory, templateName);
        return new PackagePreparationInfo(explodedDirectory, templateName);
    }

    /**
     * A null name selects the first file under "templates" that has a readable template header.
     * File.listFiles gives no ordering guarantee, so with several templates the choice is not
     * fixed. An explicit name must stay inside "templates" and point to a file with a header.
     * Otherwise IllegalArgumentException is thrown, and for a null name with no match the message
     * shows "null".
     */
    private static String processUnpackedPackageInTemporaryFolderAndResolveTemplateName(File tempDir,
                                                                                        String templateName) {
        // Check template was correctly set and set when not
        String templateFilePath = null;
        if (templateName == null) {
            File templatesDir = Paths.get(tempDir.getAbsolutePath(), "templates").toFile();
            for (File f : templatesDir.listFiles()) {
                if (TemplateHelper.readTemplateHeader(f) != null) {
                    templateFilePath = f.getAbsolutePath();
                    templateName = f.getName();
                    break;
                }
            }
        } else {
            validateRelativePath(new File(tempDir.getAbsolutePath(), "templates"), templateName);
            File templateFile = Paths.get(tempDir.getAbsolutePath(), "templates", templateName).toFile();
            if (TemplateHelper.readTemplateHeader(templateFile) != null) {
                templateFilePath = templateFile.getAbsolutePath();
            }
        }
        if (templateFilePath == null) {
            throw new IllegalArgumentException(MessageFormat.format("There is no output template with name: \"{0}\"",
                    templateName));
        }
        return templateName;
    }

    /**
     * Data named by the key is read from the package's "data" directory as UTF-8 and always
     * wrapped as JsonData. The name must stay inside "data". A missing file throws
     * PackageProvidedDataNotFoundException.
     */
    private static IExplicitTemplateData resolveProjectProvidedData(PackagePreparationInfo preparationInfo,
                                                                    PackageProvidedData projectProvidedDataKey)
            throws IOException {
        validateRelativePath(new File(preparationInfo.unpackDir.getAbsolutePath(), "data"), projectProvidedDataKey.getName());
        File dataFile = Paths.get(preparationInfo.unpackDir.getAbsolutePath(), "data",
                projectProvidedDataKey.getName()).toFile();
        if (!dataFile.exists()) {
            throw new PackageProvidedDataNotFoundException(projectProvidedDataKey.getName());
        }
        try (InputStream dataStream = new FileInputStream(dataFile)) {
            return new JsonData(new String(IOUtils.toByteArray(dataStream), StandardCharsets.UTF_8));
        }
    }

    /**
     * Only the message reaches error level. The stack trace is logged at debug, so it is hidden
     * unless debug logging is on.
     */
    private static void logException(String message, Throwable exception) {
        pdfProductionLogger.error(message);
        pdfProductionLogger.debug(message, exception);
    }

    /**
     * Same split as logException, at info level, for failures that do not affect the produced PDF.
     */
    private static void logExceptionInfo(String message, Throwable exception) {
        pdfProductionLogger.info(message);
        pdfProductionLogger.debug(message, exception);
    }

    /**
     * Rejects names that are absolute or resolve outside root, so template and data names cannot
     * point outside the package directories.
     */
    private static void validateRelativePath(File root, String path) {
        if (!FileUtil.isSubPath(root, path)) {
            throw new IllegalArgumentException(
                    MessageFormat.format("Path {0} is unsupported. It is not relative or not inside work directory",
                            path)
            );
        }
    }

    /**
     * Only PDF 1.7 and 2.0 are mapped. Any other constant throws IllegalStateException, and a null
     * version throws NullPointerException from the switch.
     */
    private static com.itextpdf.kernel.pdf.PdfVersion toITextPdfVersion(PdfVersion version) {
        switch (version) {
            case PDF_1_7:
                return com.itextpdf.kernel.pdf.PdfVersion.PDF_1_7;
            case PDF_2_0:
                return com.itextpdf.kernel.pdf.PdfVersion.PDF_2_0;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Page count and finalizers run only while the document is still open, so a second close does
     * not repeat them. Statistics events are sent on every call. The count is at least 1: a
     * document with 0 pages reports 1, and one with 5 pages reports 5.
     */
    private static void finalizeDocument(PdfDocument document, PdfProductionContext info) {
        if (!document.isClosed()) {
            info.setPageCount(Math.max(document.getNumberOfPages(), 1));
            info.getFinalizers().forEach(PdfProductionContext.Finalizer::invoke);
        }
        sendStatisticsEvents(document, info);
    }

    /**
     * Sends page count, written size and compliance standard events for this document. The
     * writer's output stream must be a CountOutputStream for the byte count to be read.
     */
    private static void sendStatisticsEvents(PdfDocument document, PdfProductionContext context) {
        EventManager manager = EventManager.getInstance();
        manager.onEvent(new NumberOfPagesStatisticsEvent(document.getNumberOfPages(),
                DitoProductData.getInstance()));

        // The byte count is what the writer has written so far, read after finalizers ran.
        long amountOfBytes = ((CountOutputStream) document.getWriter().getOutputStream()).getAmountOfWrittenBytes();
        manager.onEvent(new SizeOfPdfStatisticsEvent(amountOfBytes, DitoProductData.getInstance()));

        manager.onEvent(new PdfComplianceStatisticsEvent(context.getPdfStandard().getStandard(),
                DitoProductData.getInstance()));
    }

    /**
     * Couples the unpacked or exploded directory with the resolved template name. The name is
     * always non-null once this is built.
     */
    private static class PackagePreparationInfo {
        final File unpackDir;
        final String templateName;

        PackagePreparationInfo(File unpackDir, String templateName) {
            this.unpackDir = unpackDir;
            this.templateName = templateName;
        }
    }

    /**
     * Runs once from the static initializer, before any conversion in this class loader. Any
     * failure is logged at info level and production still works, only without the extra
     * inheritable property. The set is shared by the whole CssInheritance class, so the change
     * affects every html2pdf conversion in the JVM, not only those started here.
     */
    private static void setUpTextDecorationColorHandling() {
        // Makes text-decoration-color inheritable by adding it to the wrapped set behind the unmodifiable view
        try {
            Field field = CssInheritance.class.getDeclaredField("INHERITABLE_PROPERTIES");
            field.setAccessible(true);
            Object inheritableProperties = field.get(null);

            //noinspection UnstableApiUsage
            Field c = inheritableProperties.getClass().getSuperclass().getDeclaredField("c");
            c.setAccessible(true);

            //noinspection unchecked
            Set<String> inheritablePropertiesSet = (Set<String>) c.get(inheritableProperties);
            // Set.add is idempotent, so a second run would not duplicate the entry.
            inheritablePropertiesSet.add("text-decoration-color");

        } catch (Exception exc) {
            logExceptionInfo("Unable to set up proper text-decoration-color handling implementation. " +
                    "This CSS property might work incorrectly", exc);
        }
    }

    /**
     * The header is parsed again from the given document on every call, so values reflect the
     * document at that point in the pipeline. The media device is A4 height with a width reduced
     * by 72 points: 595 − 72 = 523 by 842.
     */
    private static ConverterProperties createConverterProperties(String baseUrl,
                                                                 PdfProductionContext context,
                                                                 PdfProducerProperties properties,
                                                                 JsoupDocument doc) {
        TemplateHeader templateHeader = TemplateHeader.parseFrom(doc);
        return new ConverterProperties()
                .setCreateAcroForm(isAcroformEnabled(properties, templateHeader))
                .setBaseUri(baseUrl)
                .setMediaDeviceDescription(
                        new MediaDeviceDescription(MediaType.ALL, PageSize.A4.getWidth() - 72, PageSize.A4.getHeight()))
                .setTagWorkerFactory(context.getDitoTagWorkerFactory())
                .setFontProvider(context.getFontProvider())
                .setOutlineHandler(getOutlineHandler(properties, templateHeader))
                .setEventMetaInfo(new DitoMetaInfo());
    }

    /**
     * Producer properties take precedence over the template header. When neither gives AcroForm
     * properties, form creation is off.
     */
    private static boolean isAcroformEnabled(PdfProducerProperties properties, TemplateHeader templateHeader) {
        AcroFormProperties acroFormProperties = properties.getAcroformProperties() != null
                ? properties.getAcroformProperties()
                : templateHeader.getAcroFormProperties();
        return acroFormProperties != null ? acroFormProperties.isEnabled() : false;
    }

    /**
     * Same precedence as for AcroForms. A null result from both sources is passed to the factory
     * unchanged.
     */
    private static OutlineHandler getOutlineHandler(PdfProducerProperties properties, TemplateHeader templateHeader) {
        BookmarkProperties bookmarkProperties = properties.getBookmarkProperties() != null
                ? properties.getBookmarkProperties()
                : templateHeader.getBookmarkProperties();
        return new DefaultOutlineHandlerFactory().provide(bookmarkProperties);
    }

    /**
     * Empty meta info attached to html2pdf and document events so they are counted as coming from
     * this producer. A new instance is made at each use.
     */
    private static class DitoMetaInfo implements IMetaInfo {
    }
}
