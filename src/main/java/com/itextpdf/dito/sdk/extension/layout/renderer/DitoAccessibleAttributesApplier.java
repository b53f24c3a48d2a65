/*
 * Decides whether a tag counts as a Form or a Link by resolving its role to a standard or
 * domain-specific role, and builds PrintField structure attributes for form-field renderers. Each
 * public check turns its input into accessibility properties plus a tag structure context. It then
 * passes them to the three-argument resolving helper, and the result counts only if the resolved
 * role equals the expected string exactly.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.html2pdf.attach.impl.layout.form.renderer.AbstractTextFieldRenderer;
import com.itextpdf.html2pdf.attach.impl.layout.form.renderer.CheckBoxRenderer;
import com.itextpdf.html2pdf.attach.impl.layout.form.renderer.SelectFieldComboBoxRenderer;
import com.itextpdf.kernel.pdf.tagging.PdfNamespace;
import com.itextpdf.kernel.pdf.tagging.PdfStructureAttributes;
import com.itextpdf.kernel.pdf.tagutils.AccessibilityProperties;
import com.itextpdf.kernel.pdf.tagutils.IRoleMappingResolver;
import com.itextpdf.kernel.pdf.tagutils.TagStructureContext;
import com.itextpdf.kernel.pdf.tagutils.TagTreePointer;
import com.itextpdf.layout.renderer.AbstractRenderer;
import com.itextpdf.layout.tagging.TaggingHintKey;

public final class DitoAccessibleAttributesApplier {

    /**
     * Returns null when the pointer's current tag does not resolve to Form. A check box gets Role
     * cb and a checked state; text fields and combo boxes get Role tv.
     */
    public static PdfStructureAttributes getPrintFieldAttributes(AbstractRenderer renderer, TagTreePointer taggingPointer) {
        if (!isFormTagEquivalent(taggingPointer)) {
            return null;
        }
        // The owner given here is stored in the attribute dictionary as its first entry, so an
        // empty attribute set has size 1.
        PdfStructureAttributes attributes =  new PdfStructureAttributes("PrintField");
        // Checked boxes yield checked=on, others checked=off; addEnumAttribute returns the same
        // object, which allows the chained call.
        if (renderer instanceof CheckBoxRenderer) {
            attributes.addEnumAttribute("Role", "cb")
                    .addEnumAttribute("checked",  ((CheckBoxRenderer) renderer).isBoxChecked() ? "on" : "off");
        } else if (renderer instanceof AbstractTextFieldRenderer || renderer instanceof SelectFieldComboBoxRenderer) {
            attributes.addEnumAttribute("Role", "tv");
        }

        // For a renderer of any other type no Role was added, the dictionary still holds only the
        // owner entry, and the caller gets null rather than an owner-only attribute object.
        return attributes.getPdfObject().size() > 1 ? attributes :  null;
    }

    public static boolean isFormTagEquivalent(TagTreePointer taggingPointer) {
        IRoleMappingResolver resolvedMapping = resolveMappingToStandard(taggingPointer);
        return resolvedMapping != null && "Form".equals(resolvedMapping.getRole());
    }

    public static boolean isLinkTagEquivalent(TagTreePointer taggingPointer) {
        IRoleMappingResolver resolvedMapping = resolveMappingToStandard(taggingPointer);
        return resolvedMapping != null && "Link".equals(resolvedMapping.getRole());
    }

    /**
     * Same test as the pointer overload, but the properties come from the hint key's accessible
     * element and the context is passed in, so no tag tree pointer is needed.
     */
    public static boolean isLinkTagEquivalent(TaggingHintKey hintKey, TagStructureContext context) {
        IRoleMappingResolver resolvedMapping = resolveMappingToStandard(hintKey, context);
        return resolvedMapping != null && "Link".equals(resolvedMapping.getRole());
    }

    private static IRoleMappingResolver resolveMappingToStandard(TaggingHintKey hintKey, TagStructureContext tagStructureContext){
        return resolveMappingToStandard(hintKey.getAccessibleElement().getAccessibilityProperties(), tagStructureContext);
    }

    private static IRoleMappingResolver resolveMappingToStandard(TagTreePointer taggingPointer){
        // The context is taken from the pointer's document, so the role map used is the one of the
        // document being tagged.
        final TagStructureContext tagContext = taggingPointer.getDocument().getTagStructureContext();
        return resolveMappingToStandard(taggingPointer.getProperties(), tagContext);
    }

    private static IRoleMappingResolver resolveMappingToStandard(AccessibilityProperties properties, TagStructureContext tagContext){
        PdfNamespace namespace = properties.getNamespace();

        // A null result means the role could not be resolved, which is why every caller checks for
        // null before comparing the role.
        return tagContext.resolveMappingToStandardOrDomainSpecificRole(properties.getRole(), namespace);
    }
}
