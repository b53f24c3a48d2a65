// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.font;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** The fonts a provider chooses from. */
public class FontSet {
    private final List<FontInfo> fonts = new ArrayList<>();

    public boolean addFont(byte[] fontData) {
        return addFont(fontData, null);
    }

    public boolean addFont(byte[] fontData, String alias) {
        FontInfo info = FontInfo.create(fontData, alias);
        if (info == null) {
            return false;
        }
        fonts.add(info);
        return true;
    }

    public Collection<FontInfo> getFonts() {
        return Collections.unmodifiableList(fonts);
    }

    public int size() {
        return fonts.size();
    }

    public boolean isEmpty() {
        return fonts.isEmpty();
    }
}
