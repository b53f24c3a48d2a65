/*
 * Numbers a template's heading tags H1, H2 and so on in the order each new tag first appears, and
 * throws PdfUaConformanceException when the sequence breaks the PDF/UA structure. processTagName
 * gets the level from getHeadingLevel, which accepts a new tag only if it sorts after every tag
 * seen so far, then forbids descending more than one level at once. The state persists across
 * calls, so one instance follows one heading sequence.
 */
package com.itextpdf.dito.sdk.output.util;

import com.itextpdf.dito.sdk.output.exception.PdfUaConformanceException;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Helper class for heading tag name normalization in PDF/UA templates
 */
public class PdfUaHeadingNormalizationHelper {
    /**
     * Reverse order puts the lexicographically greatest tag first, which is the one
     * getLowestHeading reads.
     */
    private final TreeMap<String, Integer> tagNameToHeadingLevel = new TreeMap<>(Comparator.reverseOrder());
    /**
     * Tags are kept in level order, so index level - 1 holds the tag of that level.
     */
    private final ArrayList<String> headings = new ArrayList<>();
    private Integer lastHeadingLevel;

    /**
     * Processes heading tag name in template and returns new normalized tag name
     *
     * @param tagName original heading tag name
     * @return normalized heading tag name in H1-H6 format, at most one level deeper than the previous heading
     */
    public String processTagName(String tagName) {
        int level = getHeadingLevel(tagName);
        // Example: with h1, h3 and h5 registered as levels 1 to 3, h1 followed by h5 gives 3 - 1 =
        // 2 and throws, while going up any number of levels is allowed.
        if (lastHeadingLevel != null && level - lastHeadingLevel > 1) {
            throw new PdfUaConformanceException(MessageFormat.format(
                    "Heading {0} is followed by {1} which is inconsistent with heading structure build up to this point: {2}. The descending heading sequence must be consecutive across PDF/UA template, e.g. if only h1, h2, h3, h5 and h6 are used in the template then heading h3 cannot be followed by h6, it either can be followed by the direct descending heading h5 or by any non descending header: h3, h2, h1.",
                    headings.get(lastHeadingLevel - 1), tagName, getHeadings()));
        }
        lastHeadingLevel = level;
        return "H" + level;
    }

    private int getHeadingLevel(String tagName) {
        Integer level = tagNameToHeadingLevel.get(tagName.toLowerCase());
        if (level == null) {
            String lowest = getLowestHeading();
            // Example: after h2 and h4 (levels 1 and 2), h3 sorts before h4, so it gets no level
            // and the check below throws.
            if (lowest == null || lowest.compareTo(tagName) < 0) {
                level = tagNameToHeadingLevel.size() + 1;
                tagNameToHeadingLevel.put(tagName, level);
                headings.add(tagName);
            }
        }
        if (level == null) {
            throw new PdfUaConformanceException(MessageFormat.format(
                    "Heading {0} is inconsistent with heading structure build up to this point: {1}. The gaps in heading structure must be consistent across PDF/UA template, e.g. if heading h1 is followed by h3, there must be no h2 in the rest of the template, or if the first heading is h2 there must be no h1 in the template.",
                    tagName, getHeadings()));
        }
        return level;
    }

    private String getLowestHeading() {
        Iterator<String> iterator = tagNameToHeadingLevel.keySet().iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }

    private String getHeadings() {
        return String.join(", ", headings);
    }
}
