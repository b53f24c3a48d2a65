/*
 * Loads a fixed list of TrueType resources from the classpath of a given class once, at
 * construction. Each font is keyed by its path plus its SHA-1 hex digest, and its family name and
 * bold/italic flags are parsed from the bytes. Those ids then drive CSS generation, where each
 * font becomes one or two @font-face rules whose src is the id resolved against a base URI. They
 * also drive lookups, where getFont re-reads the bytes from the resource on each call. Both maps
 * are filled in the constructor and then wrapped unmodifiable.
 */
package com.itextpdf.dito.sdk.output.util;

import com.itextpdf.io.font.FontProgramDescriptor;
import com.itextpdf.io.font.FontProgramDescriptorFactory;
import com.itextpdf.styledxmlparser.css.CssDeclaration;
import com.itextpdf.styledxmlparser.css.CssFontFaceRule;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;

class EmbeddedTrueTypeFontCollection
{
    private final Class<?> moduleClass;
    private final String resourcePrefix;
    /**
     * Keyed by font id; getSupportedFontIds returns this key set directly.
     */
    private final Map<String, PrettyFontDescriptor> fonts;
    /**
     * Same ids mapped back to resource paths, so font bytes are reloaded on demand rather than
     * held in memory.
     */
    private final Map<String, String> idToPath;

    public EmbeddedTrueTypeFontCollection(Class<?> moduleClass, String resourcePrefix, String... paths) throws IOException
    {
        this.moduleClass = moduleClass;
        this.resourcePrefix = resourcePrefix;
        Map<String, PrettyFontDescriptor> fontsBuilder = new HashMap<>();
        Map<String, String> idToPathBuilder = new HashMap<>();
        for (String path : paths)
        {
            // Every listed path must exist as a resource, since a null result here reaches the
            // digest in getId.
            byte[] fontBytes = getFont(moduleClass, resourcePrefix, path);
            String id = getId(path, fontBytes);
            fontsBuilder.put(id, PrettyFontDescriptor.parse(fontBytes));
            // Identical path and bytes give the same id, so a repeated path overwrites its earlier
            // entry instead of adding another.
            idToPathBuilder.put(id, path);
        }
        fonts = Collections.unmodifiableMap(fontsBuilder);
        idToPath = Collections.unmodifiableMap(idToPathBuilder);
    }

    public List<CssFontFaceRule> getEmbeddedFontRules(URI fontsBaseUri) {
        List<CssFontFaceRule> result = new ArrayList<>();
        // Copying into a TreeMap orders the rules by id, which begins with the file name, so the
        // CSS output order is stable despite the HashMap storage.
        for (Map.Entry<String, PrettyFontDescriptor> font : new TreeMap<>(fonts).entrySet()) {
            CssFontFaceRule fontFaceRule = new CssFontFaceRule();

            List<CssDeclaration> declarations = new ArrayList<>();
            declarations.add(EmbeddedFontsUtil.getFontFamilyDeclaration(font.getValue().getFontFamily()));

            // The src URL is the id resolved against the base URI, e.g. base /fonts/ and id
            // NotoSans-Bold.ttf.<hex> give /fonts/NotoSans-Bold.ttf.<hex>.
            declarations.add(new CssDeclaration("src", MessageFormat.format("url(\"{0}\") format(\"truetype\")", fontsBaseUri.resolve(font.getKey()))));

            if (font.getValue().isBold()) {
                declarations.add(new CssDeclaration("font-weight", "bold"));
            }

            if (font.getValue().getUnicodeRange() != null)
            {
                CssDeclaration unicodeRange = new CssDeclaration("unicode-range", "");
                unicodeRange.setExpression(font.getValue().getUnicodeRange());
                declarations.add(unicodeRange);
            }

            // Italic fonts are registered a second time with the oblique font style.
            if (font.getValue().isItalic()) {
                // font-style must stay the last entry, because the oblique rule below replaces the
                // final element of this list.
                declarations.add(new CssDeclaration("font-style", "italic"));
                fontFaceRule.addBodyCssDeclarations(declarations);
                result.add(fontFaceRule);

                fontFaceRule = new CssFontFaceRule();
                // An italic font thus yields two rules, italic then oblique, sharing every other
                // declaration; a non-italic font yields one.
                declarations.set(declarations.size() - 1, new CssDeclaration("font-style", "oblique"));
            }

            fontFaceRule.addBodyCssDeclarations(declarations);
            result.add(fontFaceRule);
        }
        return result;
    }

    public byte[] getFont(String id) throws IOException
    {
        String path = idToPath.get(id);
        // Unknown ids give null; a known id re-reads the resource on every call.
        return path != null ? getFont(moduleClass, resourcePrefix, path) : null;
    }

    public Set<String> getSupportedFontIds() {
        return fonts.keySet();
    }

    private static byte[] getFont(Class<?> moduleClass, String resourcePrefix, String path) throws IOException
    {
        try (InputStream fontStream = moduleClass.getResourceAsStream(resourcePrefix + path))
        {
            // A missing resource comes back as a null stream and is returned as null, not thrown.
            return fontStream != null ? IOUtils.toByteArray(fontStream) : null;
        }
    }

    private static String getId(String path, byte[] fontBytes)
    {
        MessageDigest md;
        try
        {
            md = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(MessageFormat.format(
                    "Unable to create font hash: {0}. Hashing algorithm is not found.",
                    path
            ));
        }
        byte[] hash = md.digest(fontBytes);
        // The id is the path, a dot, then 40 lowercase hex characters, two per digest byte; %02x
        // pads small bytes and prints negative bytes unsigned, e.g. -1 as ff.
        StringBuilder builder = new StringBuilder(path).append('.');
        try (Formatter formatter = new Formatter(builder))
        {
            for (byte b : hash)
            {
                formatter.format("%02x", b);
            }
        }
        return builder.toString();
    }

    private static class PrettyFontDescriptor
    {
        public PrettyFontDescriptor(String fontFamily, boolean bold, boolean italic, String unicodeRange)
        {
            this.fontFamily = fontFamily;
            this.bold = bold;
            this.italic = italic;
            this.unicodeRange = unicodeRange;
        }

        private final String fontFamily;
        private final boolean bold;
        private final boolean italic;
        private final String unicodeRange;

        public static PrettyFontDescriptor parse(byte[] fontProgram)
        {

            return parse(FontProgramDescriptorFactory.fetchDescriptor(fontProgram));
        }

        public static PrettyFontDescriptor parse(FontProgramDescriptor fontProgramDescriptor)
        {
            // The descriptor gives the family lowercased; each whitespace-separated word is
            // capitalized and rejoined with single spaces, e.g. "noto sans mono" becomes "Noto
            // Sans Mono".
            String prettyFontFamily = Arrays.stream(fontProgramDescriptor.getFamilyNameLowerCase().split("\\s+"))
                    .map(PrettyFontDescriptor::firstLetterToUpperCase).collect(Collectors.joining(" "));
            String range = null;
            return new PrettyFontDescriptor(prettyFontFamily, fontProgramDescriptor.isBold(), fontProgramDescriptor.isItalic(), range);
        }

        public String getFontFamily()
        {
            return fontFamily;
        }

        public boolean isBold()
        {
            return bold;
        }

        public boolean isItalic()
        {
            return italic;
        }

        public String getUnicodeRange()
        {
            return unicodeRange;
        }

        private static String firstLetterToUpperCase(String name)
        {
            // Null or empty words are returned unchanged.
            return (name == null || name.isEmpty()) ? name : name.substring(0, 1).toUpperCase(Locale.ROOT) + name.substring(1);
        }

    }
}
