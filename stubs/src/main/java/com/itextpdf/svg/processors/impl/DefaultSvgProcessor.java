// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.svg.processors.impl;

import com.itextpdf.styledxmlparser.node.IAttribute;
import com.itextpdf.styledxmlparser.node.IAttributes;
import com.itextpdf.styledxmlparser.node.IElementNode;
import com.itextpdf.styledxmlparser.node.INode;
import com.itextpdf.styledxmlparser.node.ITextNode;
import com.itextpdf.svg.exceptions.SvgProcessingException;
import com.itextpdf.svg.processors.ISvgProcessorResult;
import com.itextpdf.svg.renderers.ISvgNodeRenderer;
import com.itextpdf.svg.renderers.factories.DefaultSvgNodeRendererFactory;
import com.itextpdf.svg.renderers.factories.ISvgNodeRendererFactory;
import com.itextpdf.svg.renderers.impl.GroupSvgNodeRenderer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the renderer tree of the first svg element at or under the given node, through the
 * properties' renderer factory: each element's attributes become its renderer's attributes; the
 * text inside text and tspan elements becomes ":text-leaf" renderers with the attribute
 * "text_content".
 */
public class DefaultSvgProcessor {
    public ISvgProcessorResult process(INode root, SvgConverterProperties converterProperties) {
        IElementNode svg = findSvg(root);
        if (svg == null) {
            throw new SvgProcessingException("No svg element to process");
        }
        ISvgNodeRendererFactory factory = converterProperties != null && converterProperties.getRendererFactory() != null
                ? converterProperties.getRendererFactory() : new DefaultSvgNodeRendererFactory();
        ISvgNodeRenderer rootRenderer = build(svg, null, factory);
        // The result carries only the root renderer; iText's result also exposes the objects named
        // by id and the processing context.
        return () -> rootRenderer;
    }

    private static IElementNode findSvg(INode node) {
        if (node instanceof IElementNode && "svg".equalsIgnoreCase(((IElementNode) node).name())) {
            return (IElementNode) node;
        }
        if (node != null) {
            for (INode child : node.childNodes()) {
                IElementNode found = findSvg(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ISvgNodeRenderer build(IElementNode element, ISvgNodeRenderer parent, ISvgNodeRendererFactory factory) {
        ISvgNodeRenderer renderer = factory.createSvgNodeRendererForTag(element, parent);
        if (renderer == null) {
            return null;
        }
        // Only the raw attributes are passed on, so a style attribute or stylesheet rule is not
        // split into properties; iText resolves CSS styles for each element first.
        Map<String, String> attributes = new HashMap<>();
        for (IAttribute attribute : element.getAttributes()) {
            attributes.put(attribute.getKey(), attribute.getValue());
        }
        renderer.setAttributesAndStyles(attributes);
        boolean text = "text".equals(element.name()) || "tspan".equals(element.name());
        for (INode child : element.childNodes()) {
            ISvgNodeRenderer childRenderer = null;
            if (child instanceof IElementNode) {
                childRenderer = build((IElementNode) child, renderer, factory);
            } else if (text && child instanceof ITextNode && !((ITextNode) child).wholeText().trim().isEmpty()) {
                childRenderer = factory.createSvgNodeRendererForTag(TextLeafNode.INSTANCE, renderer);
                if (childRenderer != null) {
                    childRenderer.setAttributesAndStyles(new HashMap<>(
                            Collections.singletonMap("text_content", ((ITextNode) child).wholeText().trim())));
                }
            }
            // Children are kept only under a GroupSvgNodeRenderer and other renderers drop theirs,
            // whereas iText adds children to any branch renderer.
            if (childRenderer != null && renderer instanceof GroupSvgNodeRenderer) {
                ((GroupSvgNodeRenderer) renderer).addChild(childRenderer);
            }
        }
        return renderer;
    }

    /** The node handed to the factory for a piece of text. */
    private static final class TextLeafNode implements IElementNode {
        static final TextLeafNode INSTANCE = new TextLeafNode();

        @Override
        public String name() {
            return DefaultSvgNodeRendererFactory.TEXT_LEAF;
        }

        @Override
        public IAttributes getAttributes() {
            return null;
        }

        @Override
        public String getAttribute(String key) {
            return null;
        }

        @Override
        public List<INode> childNodes() {
            return Collections.emptyList();
        }

        @Override
        public void addChild(INode node) {
            throw new UnsupportedOperationException();
        }

        @Override
        public INode parentNode() {
            return null;
        }

        @Override
        public void setStyles(Map<String, String> styles) {
        }

        @Override
        public Map<String, String> getStyles() {
            return Collections.emptyMap();
        }
    }
}
