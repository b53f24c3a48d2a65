/*
 * Reads and writes the document-level settings kept in a template's head: the PDF output standard,
 * the title, bookmark and AcroForm settings taken from meta and title elements, plus the language.
 * Reading and writing share extractElementProperties, which parses those elements and also removes
 * them from the head it is given. parseFrom runs it on a deep copy so the template stays
 * untouched. writeTo runs it on the live head to clear the old elements before appending new ones.
 */
package com.itextpdf.dito.sdk.core.template;

import com.itextpdf.dito.sdk.core.template.header.Language;
import com.itextpdf.dito.sdk.core.template.header.Title;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.output.properties.AcroFormProperties;
import com.itextpdf.dito.sdk.output.properties.BookmarkProperties;
import com.itextpdf.dito.sdk.output.properties.PdfStandard;
import com.itextpdf.dito.sdk.output.properties.TargetOutputInfo;

import java.util.Objects;

public class TemplateHeader {

    /**
     * Each field is null when the template had no matching element or a setter was given null.
     * writeTo skips every null field except language.
     */
    private TargetOutputInfo output;
    private Title title;
    private Language language;
    private BookmarkProperties bookmarkProperties;
    private AcroFormProperties acroFormProperties;

    public static TemplateHeader parseFrom(Document template) {
        // work on a copy so that extracting the properties does not alter the template
        Element head = template.head().deepCopy();
        // Language is read from the original template rather than from the head copy, and is
        // chained on after the head-based properties.
        return extractElementProperties(head)
                .setLanguage(Language.parseFrom(template));
    }

    public TargetOutputInfo getOutput() {
        return output;
    }

    public TemplateHeader setOutput(TargetOutputInfo output) {
        this.output = output;
        return this;
    }

    public Title getTitle() {
        return title;
    }

    public TemplateHeader setTitle(Title title) {
        this.title = title;
        return this;
    }

    public Language getLanguage() {
        return language;
    }

    public TemplateHeader setLanguage(Language language) {
        this.language = language;
        return this;
    }

    public BookmarkProperties getBookmarkProperties() {
        return bookmarkProperties;
    }

    public TemplateHeader setBookmarkProperties(BookmarkProperties bookmarkProperties) {
        this.bookmarkProperties = bookmarkProperties;
        return this;
    }

    public AcroFormProperties getAcroFormProperties() {
        return acroFormProperties;
    }

    public TemplateHeader setAcroFormProperties(AcroFormProperties acroFormProperties) {
        this.acroFormProperties = acroFormProperties;
        return this;
    }

    public void writeTo(Document document) {
        // removes the existing header properties before writing the current ones
        extractElementProperties(document.head());
        writeElementProperty(output, document);
        writeElementProperty(title, document);
        writeElementProperty(bookmarkProperties, document);
        writeElementProperty(acroFormProperties, document);
        // Language always goes through its own writeTo on the whole document instead of being
        // appended to head. A default instance stands in when none is set.
        Language notNullLanguage = this.language == null ? new Language() : this.language;
        notNullLanguage.writeTo(document);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TemplateHeader that = (TemplateHeader) o;
        return Objects.equals(output, that.output) &&
                Objects.equals(title, that.title) &&
                Objects.equals(language, that.language) &&
                Objects.equals(bookmarkProperties, that.bookmarkProperties) &&
                Objects.equals(acroFormProperties, that.acroFormProperties);
    }

    @Override
    public int hashCode() {
        return Objects.hash(output, title, language, bookmarkProperties, acroFormProperties);
    }

    @Override
    public String toString() {
        return "TemplateHeader{" +
                "output=" + output +
                ", title=" + title +
                ", language=" + language +
                ", bookmarkProperties=" + bookmarkProperties +
                '}';
    }

    /**
     * Each lookup removes the element it returns from head. Calling this twice on the same head
     * therefore reads the next-to-last matches the second time.
     */
    private static TemplateHeader extractElementProperties(Element head) {
        return new TemplateHeader()
                .setOutput(PdfStandard.parseFrom(TemplateHelper.extractMeta(TemplateConstant.ATTR_PDF_STANDARD, head)))
                .setTitle(Title.parseFrom(TemplateHelper.extractLast(head.getElementsByTag("title"))))
                .setBookmarkProperties(BookmarkProperties.parseFrom(TemplateHelper.extractMeta("data-dito-bookmarks", head)))
                .setAcroFormProperties(AcroFormProperties.parseFrom(TemplateHelper.extractMeta("data-dito-acroforms", head)));
    }
    
    /**
     * Appends at the end of head in the order writeTo calls it: output, title, bookmarks, then
     * AcroForms. A null property, or one whose toHeaderElement gives null, adds nothing.
     */
    private static void writeElementProperty(TemplateHeaderElementProperty property, Document target) {
        if (property != null) {
            Element created = property.toHeaderElement(target);
            if (created != null) {
                target.head().appendChild(created);
            }
        }
    }
}
