package com.itextpdf.dito.sdk.output.util;

import com.itextpdf.styledxmlparser.css.CssDeclaration;
import com.itextpdf.styledxmlparser.css.CssFontFaceRule;
import com.itextpdf.styledxmlparser.css.CssRuleSet;
import com.itextpdf.styledxmlparser.css.CssStatement;
import com.itextpdf.styledxmlparser.css.selector.CssSelector;
import com.itextpdf.styledxmlparser.css.selector.item.CssSeparatorSelectorItem;
import com.itextpdf.styledxmlparser.css.selector.item.CssTagSelectorItem;
import com.itextpdf.styledxmlparser.css.selector.item.ICssSelectorItem;
import com.itextpdf.typography.util.TypographyShippedFontsUtil;

import java.io.IOException;
import java.net.URI;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A helper class to keep sdk's embedded fonts related methods.
 */
public final class EmbeddedFontsUtil
{
    /**
     * Default font family.
     */
    public static final String DEFAULT_FONT_FAMILY = "Noto Serif";

    /**
     * Default font family for sans fonts (e.g. input controls).
     */
    public static final String DEFAULT_SANS_FONT_FAMILY = "Noto Sans";

    /**
     * Default font family for monospace fonts (e.g. textarea).
     */
    public static final String DEFAULT_MONOSPACE_FONT_FAMILY = "Noto Sans Mono";

    private static final List<EmbeddedTrueTypeFontCollection> FONT_COLLECTIONS;

    static
    {
        try
        {
            // Every font file is read and hashed here, once per class load.
            FONT_COLLECTIONS = Arrays.asList(
                    new EmbeddedTrueTypeFontCollection(
                            EmbeddedFontsUtil.class,
                            "/com/itextpdf/html2pdf/font/",
                            "NotoSerif-Regular.ttf",
                            "NotoSerif-Italic.ttf",
                            "NotoSerif-BoldItalic.ttf",
                            "NotoSerif-Bold.ttf",
                            "NotoSans-Regular.ttf",
                            "NotoSans-Italic.ttf",
                            "NotoSans-BoldItalic.ttf",
                            "NotoSans-Bold.ttf",
                            "NotoSansMono-Regular.ttf",
                            "NotoSansMono-Bold.ttf"
                    ),
                    new EmbeddedTrueTypeFontCollection(
                            TypographyShippedFontsUtil.class,
                            "/com/itextpdf/typography/font/",
                            "NotoSansArabic-Bold.ttf",
                            "NotoSansArabic-Regular.ttf",
                            "NotoSansGurmukhi-Bold.ttf",
                            "NotoSansGurmukhi-Regular.ttf",
                            "NotoSansOriya-Bold.ttf",
                            "NotoSansOriya-Regular.ttf",
                            "NotoSerifBengali-Bold.ttf",
                            "NotoSerifBengali-Regular.ttf",
                            "NotoSerifDevanagari-Bold.ttf",
                            "NotoSerifDevanagari-Regular.ttf",
                            "NotoSerifGujarati-Bold.ttf",
                            "NotoSerifGujarati-Regular.ttf",
                            "NotoSerifHebrew-Bold.ttf",
                            "NotoSerifHebrew-Regular.ttf",
                            "NotoSerifKannada-Bold.ttf",
                            "NotoSerifKannada-Regular.ttf",
                            "NotoSerifKhmer-Bold.ttf",
                            "NotoSerifKhmer-Regular.ttf",
                            "NotoSerifMalayalam-Bold.ttf",
                            "NotoSerifMalayalam-Regular.ttf",
                            "NotoSerifTamil-Bold.ttf",
                            "NotoSerifTamil-Regular.ttf",
                            "NotoSerifTelugu-Bold.ttf",
                            "NotoSerifTelugu-Regular.ttf",
                            "NotoSerifThai-Bold.ttf",
                            "NotoSerifThai-Regular.ttf",
                            "NotoSansMyanmar-Bold.ttf",
                            "NotoSansMyanmar-Regular.ttf",
                            "NotoSerifMyanmar-Bold.ttf",
                            "NotoSerifMyanmar-Regular.ttf"
                    )
            );
        } catch (IOException e)
        {
            // A read failure aborts class initialization, which leaves EmbeddedFontsUtil unusable
            // for the rest of the JVM's lifetime.
            throw new IllegalStateException(e);
        }
    }


    private EmbeddedFontsUtil()
    {
    }

    /**
     * Provides css source code for embedded fonts.
     *
     * @param fontsBaseUri base uri for fonts. Fonts relative uris will be resolved against this base uri.
     * @return css source code for embedded fonts.
     */
    public static String getEmbeddedFontsCss(URI fontsBaseUri)
    {
        return getEmbeddedFontsCss(fontsBaseUri, true);
    }

    /**
     * Provides css source code for embedded fonts.
     *
     * @param fontsBaseUri base uri for fonts. Fonts relative uris will be resolved against this base uri.
     * @param includeDefaultFontFamily whether default font family styles should be included or not.
     * @return css source code for embedded fonts.
     */
    public static String getEmbeddedFontsCss(URI fontsBaseUri, boolean includeDefaultFontFamily)
    {
        StringBuilder cssContent = new StringBuilder();
        if (includeDefaultFontFamily)
        {
            // The default family rules come before the @font-face rules; each rule is followed by
            // a newline.
            cssContent.append(getAllDefaultFontFamiliesCss()).append("\n");
        }
        for (CssFontFaceRule fontFaceRule : getEmbeddedFontRules(fontsBaseUri))
        {
            cssContent.append(fontFaceRule).append("\n");
        }
        return cssContent.toString();
    }

    /**
     * Provides {@link CssFontFaceRule}s for embedded fonts.
     *
     * @param fontsBaseUri base uri for fonts. Fonts relative uris will be resolved against this base uri.
     * @return {@link CssFontFaceRule}s for embedded fonts.
     */
    public static List<CssFontFaceRule> getEmbeddedFontRules(URI fontsBaseUri)
    {
        // html2pdf fonts come first, then typography fonts, each sorted by id.
        List<CssFontFaceRule> result = new ArrayList<>();
        for (EmbeddedTrueTypeFontCollection collection : FONT_COLLECTIONS) {
            result.addAll(collection.getEmbeddedFontRules(fontsBaseUri));
        }
        return result;
    }

    /**
     * Provides css source code for {@link EmbeddedFontsUtil#DEFAULT_FONT_FAMILY}, {@link EmbeddedFontsUtil#DEFAULT_SANS_FONT_FAMILY}
     * and {@link EmbeddedFontsUtil#DEFAULT_MONOSPACE_FONT_FAMILY} styles.
     *
     * @return css source code for {@link EmbeddedFontsUtil#DEFAULT_FONT_FAMILY}, {@link EmbeddedFontsUtil#DEFAULT_SANS_FONT_FAMILY}
     *         and {@link EmbeddedFontsUtil#DEFAULT_MONOSPACE_FONT_FAMILY} styles.
     */

    public static String getAllDefaultFontFamiliesCss()
    {
        // Separators between tag items give the selector "input,select,button".
        final CssSeparatorSelectorItem coma = new CssSeparatorSelectorItem(',');
        // Every statement is rendered with toString and the results are joined with newlines, with
        // no trailing newline.
        return Stream.of(
                getDefaultFontFamilyCssStatement(),
                // Set sans font family for input controls
                new CssRuleSet(
                        new CssSelector(Arrays.<ICssSelectorItem>asList(selector("input"), coma, selector("select"), coma, selector("button"))),
                        Collections.singletonList(getFontFamilyDeclaration(DEFAULT_SANS_FONT_FAMILY))
                ),
                // Set monospace font family for textarea
                new CssRuleSet(
                        new CssSelector(Collections.<ICssSelectorItem>singletonList(selector("textarea"))),
                        Collections.singletonList(getFontFamilyDeclaration(DEFAULT_MONOSPACE_FONT_FAMILY))
                )

        ).map(Object::toString).collect(Collectors.joining("\n"));
    }

    /**
     * Provides the rule setting {@link EmbeddedFontsUtil#DEFAULT_FONT_FAMILY} on the {@code html} element.
     *
     * @return css statement with the default font family.
     */
    public static CssStatement getDefaultFontFamilyCssStatement()
    {
        // The rule targets html, so the family is inherited by the whole document unless a rule
        // above overrides it.
        return new CssRuleSet(
                new CssSelector(Collections.<ICssSelectorItem>singletonList(selector("html"))),
                Collections.singletonList(getFontFamilyDeclaration(DEFAULT_FONT_FAMILY))
        );
    }


    /**
     * Provides a list of ids of all supported fonts. Id's are constructed by merging font file name and sha1 font file hash.
     * @return list of ids of all supported fonts.
     */
    public static Set<String> getSupportedFontIds()
    {
        // The TreeSet returns ids in sorted order and merges any id present in more than one
        // collection.
        Set<String> result = new TreeSet<>();
        for (EmbeddedTrueTypeFontCollection collection : FONT_COLLECTIONS)
        {
            result.addAll(collection.getSupportedFontIds());
        }
        return result;
    }

    /**
     * Load font file content by font id. Ids are constructed by merging font file name and sha1 font file hash.
     *
     * @param id id of the required font.
     * @return font file content or {@code null} if {@code id} is invalid.
     */

    public static byte[] getFont(String id) throws IOException
    {
        for (EmbeddedTrueTypeFontCollection collection : FONT_COLLECTIONS) {
            // Only ids listed by a collection are loaded, so arbitrary strings never reach a
            // resource path.
            if (collection.getSupportedFontIds().contains(id)) {
                return collection.getFont(id);
            }
        }
        // An unknown id returns null rather than throwing.
        return null;
    }

    static CssDeclaration getFontFamilyDeclaration(String fontFamily)
    {
        // Quoting keeps multi-word names intact, for example font-family: "Noto Sans Mono".
        return new CssDeclaration("font-family", MessageFormat.format("\"{0}\"", fontFamily));
    }

    private static CssTagSelectorItem selector(String tagName)
    {
        return new CssTagSelectorItem(tagName);
    }

}
