package com.itextpdf.dito.sdk.extension.layout;

import com.itextpdf.dito.sdk.extension.layout.element.DummyLinkElement;
import com.itextpdf.dito.sdk.extension.layout.renderer.DitoAccessibleAttributesApplier;
import com.itextpdf.dito.sdk.extension.layout.renderer.DummyLinkRenderer;
import com.itextpdf.html2pdf.attach.impl.layout.form.renderer.SelectFieldListBoxRenderer;
import com.itextpdf.kernel.pdf.PdfDictionary;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfName;
import com.itextpdf.kernel.pdf.canvas.CanvasArtifact;
import com.itextpdf.kernel.pdf.tagging.PdfStructureAttributes;
import com.itextpdf.kernel.pdf.tagging.StandardRoles;
import com.itextpdf.kernel.pdf.tagutils.TagTreePointer;
import com.itextpdf.layout.properties.Property;
import com.itextpdf.layout.renderer.AbstractRenderer;
import com.itextpdf.layout.renderer.AccessibleAttributesApplier;
import com.itextpdf.layout.renderer.DrawContext;
import com.itextpdf.layout.tagging.LayoutTaggingHelper;
import com.itextpdf.layout.tagging.TaggingHintKey;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public final class TaggingUtil {
    private TaggingUtil() {
    }

    /**
     * The returned pointer is non-null only when tagging is enabled and a tagging helper exists.
     */
    public static TaggingContext initTaggingContext(AbstractRenderer renderer, DrawContext drawContext) {
        boolean isTagged = drawContext.isTaggingEnabled();
        boolean isArtifact = false;

        TagTreePointer tagTreePointer = null; // we should not setup TagTreePointer position each time if not needed
        LayoutTaggingHelper taggingHelper = null; // we should not find layout tagging helper each time if not needed
        if (isTagged) {
            taggingHelper = renderer.<LayoutTaggingHelper>getProperty(Property.TAGGING_HELPER);
            if (taggingHelper == null) {
                // Typically artifacts do not have tagging hint.
                // Although some of the artifacts might get some kind of role at some point
                // (or get some cropping, etc). For now the default behavior is: all
                // elements without tagging hints are considered as artifacts and if some
                // part of the hierarchy is not properly tagged, it is not tagged at all.
                isArtifact = true;
            } else {
                isArtifact = taggingHelper.isArtifact(renderer);
                // The pointer is fetched even for artifacts that have a helper.
                tagTreePointer = drawContext.getDocument().getTagStructureContext().getAutoTaggingPointer();
            }
        }

        return new TaggingContext(isTagged, isArtifact, tagTreePointer, taggingHelper);
    }

    /**
     * Some of the tagging manipulations during drawing can not be postponed to renderer flushing as
     * the renderer is out of context (like TextRenderer content moved to the split/overlow renderer).
     * In order to apply missing tagging properties we try to emulate markHandled() logic. The current
     * method does not do flushing, it only applies missing tagging properties.
     * After that, tagging context is initialized as if it is the renderer print method start.
     */
    public static TaggingContext applyMissingTaggingAttributes(AbstractRenderer renderer, DrawContext drawContext) {
        TaggingContext taggingContext = initTaggingContext(renderer, drawContext);
        applyMissingTaggingAttributes(renderer, taggingContext);
        return taggingContext;
    }

    /**
     * Does nothing for untagged output or artifacts.
     */
    public static void applyMissingTaggingAttributes(AbstractRenderer renderer, TaggingContext taggingContext) {
        if (taggingContext.isTagged() && !taggingContext.isArtifact()) {
            TagTreePointer current = taggingContext.getTagPointer();
            PdfStructureAttributes printFieldAttributes = DitoAccessibleAttributesApplier.getPrintFieldAttributes(
                    renderer, current);
            // Skipped when a PrintField-owned attribute is already present, so repeated calls add
            // no duplicates.
            if (printFieldAttributes != null &&
                    current.getProperties().getAttributesList().stream()
                            .noneMatch(it -> TaggedPdfConstants.OWNER_PRINT_FIELD.equals(it.getAttributeAsEnum(PdfName.O.getValue())))) {
                current.getProperties().addAttributes(printFieldAttributes);
            }
            // An existing Layout attribute is reused. Otherwise one is inserted at index 0. Either
            // way, Placement becomes Block.
            if (DitoAccessibleAttributesApplier.isFormTagEquivalent(current) && renderer instanceof SelectFieldListBoxRenderer) {
                PdfStructureAttributes attributes = current.getProperties().getAttributesList().stream()
                        .filter(it -> PdfName.Layout.equals(it.getPdfObject().getAsName(PdfName.O)))
                        .findFirst()
                        .orElseGet(() -> {
                            PdfDictionary dictionary = new PdfDictionary();
                            dictionary.put(PdfName.O, PdfName.Layout);
                            PdfStructureAttributes created = new PdfStructureAttributes(dictionary);
                            current.getProperties().addAttributes(0, created);
                            return created;
                        });
                attributes.getPdfObject().put(PdfName.Placement, PdfName.Block);
            }
        }
    }

    public static void doInForcedLinkTag(AbstractRenderer renderer, DummyLinkRenderer dummyLinkRenderer, DrawContext drawContext, boolean isLastRendererForModelElement, Runnable action) {
        doInForcedLinkTag(renderer, dummyLinkRenderer, initTaggingContext(renderer, drawContext), isLastRendererForModelElement, action);
    }

    /**
     * We consider reference as properly tagged only if it is tagged by auto tagging with
     * {@link com.itextpdf.layout.tagging.LayoutTaggingHelper} map.
     * Otherwise it is always considered as artifact.
     * This behavior leads to the following implications:
     * <ul>
     * <li>renderers under reference branch are not tagged in case of tagging hints are missing;</li>
     * <li>renderers under reference branch might be tagged by custom tagging logic, but they do not have
     * enclosing tags to bright highlight branch as link;</li>
     * <li>fixing the case above is not trivial and it is fixed in {@link com.itextpdf.layout.tagging.LayoutTaggingHelper}
     * as reference the part of the renderer and renderer might exist without being a reference at all.</li>
     * </ul>
     * This method in case of auto tagging pointer is pointing not at reference link branch will create missing
     * link tag and execute action inside that branch.
     */
    public static void doInForcedLinkTag(AbstractRenderer renderer, DummyLinkRenderer linkRenderer, TaggingContext taggingContext, boolean isLastRendererForModelElement, Runnable action) {
        // A non-null pointer implies a tagging helper, which createMissingEnclosingLinkTag relies
        // on.
        boolean forceCreateLinkTag = taggingContext.getTagPointer() != null &&
                !DitoAccessibleAttributesApplier.isLinkTagEquivalent(taggingContext.getTagPointer());

        if (forceCreateLinkTag) {
            createMissingEnclosingLinkTag(renderer, linkRenderer, taggingContext, current -> current.getProperties().addAttributes(0,
                    AccessibleAttributesApplier.getLayoutAttributes(renderer, current)));
        }

        // The action runs whether or not a link tag was forced.
        if (action != null) {
            action.run();
        }

        // Closing uses the flag computed before the action, so it pairs with the creation above.
        if (forceCreateLinkTag) {
            closeLinkTag(linkRenderer, taggingContext, isLastRendererForModelElement);
        }
    }

    /**
     * We consider reference as properly tagged only if it is tagged by auto tagging with
     * {@link com.itextpdf.layout.tagging.LayoutTaggingHelper} map.
     * Otherwise it is always considered as artifact.
     * This behavior leads to the following implications:
     * <ul>
     * <li>renderers under reference branch are not tagged in case of tagging hints are missing;</li>
     * <li>renderers under reference branch might be tagged by custom tagging logic, but they do not have
     * enclosing tags to bright highlight branch as link;</li>
     * <li>fixing the case above is not trivial and it is fixed in {@link com.itextpdf.layout.tagging.LayoutTaggingHelper}
     * as reference the part of the renderer and renderer might exist without being a reference at all.</li>
     * </ul>
     * This method in case of auto tagging pointer is pointing not at reference link branch will create missing
     * link tag and populate its properties.
     */
    public static void createMissingEnclosingLinkTag(AbstractRenderer renderer, DummyLinkRenderer linkRenderer, TaggingContext taggingContext, Consumer<TagTreePointer> populateProperties) {
        LayoutTaggingHelper taggingHelper = taggingContext.getTaggingHelper();
        TaggingHintKey hintKey = LayoutTaggingHelper.getHintKey(renderer);
        TaggingHintKey parentHint = taggingHelper.getAccessibleParentHint(hintKey);
        // With no parent hint, the link tag is still created, but no hints are re-parented.
        if (parentHint == null || !DitoAccessibleAttributesApplier.isLinkTagEquivalent(parentHint, taggingContext.getTagPointer().getContext())) {
            DummyLinkElement dummyLinkElement = linkRenderer.getModelElement();
            // reference links in tag tree do not have internal structure, so this could be overwritten
            TaggingHintKey dummyLinkHint = LayoutTaggingHelper.getOrCreateHintKey(dummyLinkElement);
            if (parentHint != null) {
                // The dummy link takes the renderer's place under its parent, and the renderer
                // becomes the link's only kid.
                taggingHelper.replaceKidHint(hintKey, Collections.singletonList(dummyLinkHint));
                taggingHelper.addKidsHint(dummyLinkElement, Collections.singletonList(renderer));
            }

            // The remembered position is restored in closeLinkTag.
            TagTreePointer current = taggingHelper.useAutoTaggingPointerAndRememberItsPosition(linkRenderer);
            // Properties are populated only when a tag was actually created.
            if (taggingHelper.createTag(linkRenderer, current) && populateProperties != null) {
                populateProperties.accept(current);
            }
        }
    }

    public static void closeLinkTag(DummyLinkRenderer linkRenderer, TaggingContext taggingContext, boolean isLastRendererForModelElement) {
        // This is consistent with logic in markHandled called for renderers that have both MODEL_ID and LAYOUT_ID.
        // TODO review solution for the sequence of renderers inside tag. For example link renderer returns kids [1, 2] and then
        //  it creates tag. Then renderer 3 is in the link and since we use current tag pointer position 3 becomes inside kid 2, but will be
        //  at the same level as kid 1. To fix it we would need more sophisticated tag pointer rollback structure, something like
        //  the last kid in stack should be set as rollbackPointer for kid 1 in order to kid 3 be created one level up
        if (isLastRendererForModelElement) {
            // The hint is finished only for the last renderer, so earlier renderers of the same
            // element can still attach under it.
            taggingContext.getTaggingHelper().finishTaggingHint(linkRenderer.getModelElement());
        }
        // Runs on every call, returning the pointer to where it was before the link tag.
        taggingContext.getTaggingHelper().restoreAutoTaggingPointerPosition(linkRenderer);
    }

    public static void drawInTaggedContext(TaggingContext tagContext, DrawContext drawContext, Consumer<DrawContext> untaggedDrawer) {
        if (tagContext.isTagged()) {
            if (tagContext.isArtifact()) {
                // Hint-less and artifact renderers are wrapped as artifacts on the canvas.
                drawContext.getCanvas().openTag(new CanvasArtifact());
            } else {
                drawContext.getCanvas().openTag(tagContext.getTagPointer().getTagReference());
            }
        }

        // A context without tagging, so the drawer does not open nested tags inside the one opened
        // here.
        DrawContext notTaggedContext = new DrawContext(drawContext.getDocument(), drawContext.getCanvas());
        untaggedDrawer.accept(notTaggedContext);

        // Closes only what was opened above, keeping canvas tags balanced.
        if (tagContext.isTagged()) {
            drawContext.getCanvas().closeTag();
        }
    }

    /**
     * Writes TU attribute to latest {@code Form} tag when appropriate ({@code alternateDescription} is not null).
     * It is client responsibility to take care of write mode.
     */
    public static void writeAcroFormFieldTUAttribute(PdfDocument pdfDoc, String alternateDescription) {
        // Does nothing for untagged documents or a null description.
        if (pdfDoc.isTagged() && alternateDescription != null) {
            TagTreePointer formParentPointer = pdfDoc.getTagStructureContext().getAutoTaggingPointer();
            List<String> kidsRoles = formParentPointer.getKidsRoles();
            // Precondition: a Form kid must exist at the current auto tagging position. The last
            // one is taken.
            int lastFormIndex = kidsRoles.lastIndexOf(StandardRoles.FORM);
            // moveToKid moves the auto tagging pointer itself, which is why it is moved back to
            // the parent below.
            TagTreePointer formPointer = formParentPointer.moveToKid(lastFormIndex);

            formPointer.getProperties().setAlternateDescription(alternateDescription);
            // TU is written both as the alternate description and as a structure attribute.
            formPointer.getProperties().addAttributes(new PdfStructureAttributes(new PdfDictionary()).addEnumAttribute(PdfName.TU.getValue(), alternateDescription));

            formParentPointer.moveToParent();
        }

    }
}
