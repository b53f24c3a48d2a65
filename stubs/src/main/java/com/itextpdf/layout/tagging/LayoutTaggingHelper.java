// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.tagging;

import com.itextpdf.kernel.pdf.tagutils.TagTreePointer;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.properties.Property;
import com.itextpdf.layout.renderer.IRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tagging hints, held plainly: which hint is whose parent. The plain layout sets no helper on its
 * renderers, so what is drawn in a tagged document is drawn as an artifact.
 */
public class LayoutTaggingHelper {
    private final Map<TaggingHintKey, TaggingHintKey> parents = new HashMap<>();
    private final Map<TaggingHintKey, List<TaggingHintKey>> kids = new HashMap<>();
    private final TagTreePointer autoTaggingPointer;

    public LayoutTaggingHelper(TagTreePointer autoTaggingPointer) {
        this.autoTaggingPointer = autoTaggingPointer;
    }

    public static TaggingHintKey getHintKey(IPropertyContainer container) {
        return container.<TaggingHintKey>getProperty(Property.TAGGING_HINT_KEY);
    }

    public static TaggingHintKey getOrCreateHintKey(IPropertyContainer container) {
        TaggingHintKey key = getHintKey(container);
        if (key == null && container instanceof IAccessibleElement) {
            key = new TaggingHintKey((IAccessibleElement) container);
            container.setProperty(Property.TAGGING_HINT_KEY, key);
        }
        return key;
    }

    public TaggingHintKey getAccessibleParentHint(TaggingHintKey hintKey) {
        return parents.get(hintKey);
    }

    public void addKidsHint(IPropertyContainer parent, Iterable<? extends IPropertyContainer> newKids) {
        TaggingHintKey parentKey = getOrCreateHintKey(parent);
        for (IPropertyContainer kid : newKids) {
            TaggingHintKey kidKey = getOrCreateHintKey(kid);
            if (kidKey != null) {
                parents.put(kidKey, parentKey);
                kids.computeIfAbsent(parentKey, k -> new ArrayList<>()).add(kidKey);
            }
        }
    }

    public void replaceKidHint(TaggingHintKey kidHint, Collection<TaggingHintKey> newKidsHints) {
        TaggingHintKey parent = parents.remove(kidHint);
        if (parent != null) {
            List<TaggingHintKey> siblings = kids.computeIfAbsent(parent, k -> new ArrayList<>());
            siblings.remove(kidHint);
            for (TaggingHintKey newKid : newKidsHints) {
                siblings.add(newKid);
                parents.put(newKid, parent);
            }
        }
    }

    public boolean isArtifact(IPropertyContainer container) {
        return !(container instanceof IAccessibleElement) && getHintKey(container) == null;
    }

    public boolean createTag(IRenderer renderer, TagTreePointer tagPointer) {
        // This stub always returns false and creates no tag, so nothing is tagged. iText's helper
        // creates the structure tag for a renderer it tracks.
        return false;
    }

    public void finishTaggingHint(IPropertyContainer container) {
        TaggingHintKey key = getHintKey(container);
        if (key != null) {
            kids.remove(key);
        }
    }

    public TagTreePointer useAutoTaggingPointerAndRememberItsPosition(IRenderer renderer) {
        return autoTaggingPointer;
    }

    /**
     * Empty, because the pointer's position is never saved in this stub. In iText this moves the
     * pointer back to the remembered position.
     */
    public void restoreAutoTaggingPointerPosition(IRenderer renderer) {
    }
}
