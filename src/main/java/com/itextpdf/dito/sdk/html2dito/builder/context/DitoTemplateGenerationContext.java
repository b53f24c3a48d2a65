/*
 * Holds the mutable state shared while a template is generated from HTML. This state is a
 * temporary directory created at construction for the exploded project, a rich-text recognition
 * context, the set of tag names met so far, a predicate telling handlers whether to skip a node,
 * and the resource manipulator. Setters return this so calls can be chained. The manipulator is
 * null until setResourceManipulator is called.
 */
package com.itextpdf.dito.sdk.html2dito.builder.context;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Class which keeps part of the context which is used during dito template generation from html.
 */
public final class DitoTemplateGenerationContext {

    /**
     * The default predicate skips no node.
     */
    private static final Predicate<Node> DEFAULT_SHOULD_SKIP_HANDLER_VALUE = node -> false;

    private final File explodedDitoProject;

    private final RichTextRecognitionContext richTextRecognitionContext;

    private final HashSet<String> metTags;

    private Predicate<Node> shouldSkipHandler;

    private AbstractResourceManipulator resourceManipulator;

    /**
     * Throws IOException when the temporary project directory cannot be created; every other field
     * is initialised in memory.
     */
    public DitoTemplateGenerationContext() throws IOException {
        this.explodedDitoProject = FileUtil.createTempDirectory();
        this.richTextRecognitionContext = new RichTextRecognitionContext();
        this.metTags = new HashSet<>();
        this.shouldSkipHandler = DEFAULT_SHOULD_SKIP_HANDLER_VALUE;
        this.resourceManipulator = null;
    }

    public RichTextRecognitionContext getRichTextRecognitionContext() {
        return richTextRecognitionContext;
    }

    /**
     * Returns a read-only view, so tags added later through addMetTag still show up in it, and a
     * tag added twice appears once.
     */
    public Set<String> getMetTags() {
        return Collections.unmodifiableSet(metTags);
    }

    public DitoTemplateGenerationContext addMetTag(String metTag) {
        this.metTags.add(metTag);
        return this;
    }

    public boolean shouldSkipHandler(Node node) {
        return shouldSkipHandler.test(node);
    }

    /**
     * Replaces the current predicate until the next set or reset; passing null makes later
     * shouldSkipHandler calls throw NullPointerException.
     */
    public DitoTemplateGenerationContext setShouldSkipHandler(Predicate<Node> shouldSkipHandler) {
        this.shouldSkipHandler = shouldSkipHandler;
        return this;
    }

    /**
     * Restores the predicate that skips nothing.
     */
    public DitoTemplateGenerationContext resetShouldSkipHandler() {
        return this.setShouldSkipHandler(DEFAULT_SHOULD_SKIP_HANDLER_VALUE);
    }

    public File getExplodedDitoProject() {
        return explodedDitoProject;
    }

    public AbstractResourceManipulator getResourceManipulator() {
        return resourceManipulator;
    }

    public DitoTemplateGenerationContext setResourceManipulator(AbstractResourceManipulator resourceManipulator) {
        this.resourceManipulator = resourceManipulator;
        return this;
    }

}
