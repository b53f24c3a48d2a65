package com.itextpdf.dito.sdk.extension.html2pdf.resolver.font.factory;

import com.itextpdf.dito.sdk.extension.html2pdf.resolver.font.DITOEmbeddedFontProvider;
import com.itextpdf.dito.sdk.extension.html2pdf.resolver.font.DITOFontProvider;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Instances of {@link DITOFontProvider} and {@link DITOEmbeddedFontProvider} intended to be reused after finishing
 * document generation but only if no additional fonts were registered during this process.
 * A global store for such objects is kept here.
 */
public class DitoFontProviderFactory {
    /**
     * Each queue holds at most this many providers. Further offers return false and the provider
     * is not cached.
     */
    private static final int CACHED_PROVIDERS_MAX_SIZE = 10;

    private static final Queue<DITOFontProvider> FONT_PROVIDERS = new LinkedBlockingQueue<>(CACHED_PROVIDERS_MAX_SIZE);
    private static final Queue<DITOFontProvider> EMBEDDED_FONT_PROVIDERS =
            new LinkedBlockingQueue<>(CACHED_PROVIDERS_MAX_SIZE);
    // -1 means providers still were never created
    private static int initialDitoEmbeddedFontProviderFontCount = -1;
    /**
     * Set from the first provider created of each kind. A later provider whose font set size
     * differs, because fonts were added while it was used, is not reused.
     */
    private static int initialDitoFontProviderFontCount = -1;

    private DitoFontProviderFactory() {
    }

    /**
     * @param isFontEmbeddingRequired if fonts should be embedded into document set true, false otherwise
     * @return ready to use {@link DITOFontProvider}, or {@link DITOEmbeddedFontProvider} depending on
     * {@code isFontEmbeddingRequired} flag
     */
    public static DITOFontProvider provide(boolean isFontEmbeddingRequired) {
        DITOFontProvider fontProvider;
        if (isFontEmbeddingRequired) {
            // Non-blocking: returns null when the queue is empty, and a new provider is built.
            fontProvider = EMBEDDED_FONT_PROVIDERS.poll();
            if (fontProvider == null) {
                fontProvider = new DITOEmbeddedFontProvider();
                if (initialDitoEmbeddedFontProviderFontCount == -1) {
                    initialDitoEmbeddedFontProviderFontCount = fontProvider.getFontSet().size();
                }
            }
        } else {
            fontProvider = FONT_PROVIDERS.poll();
            if (fontProvider == null) {
                fontProvider = new DITOFontProvider();
                if (initialDitoFontProviderFontCount == -1) {
                    initialDitoFontProviderFontCount = fontProvider.getFontSet().size();
                }
            }
        }

        return fontProvider;
    }

    /**
     * @param fontProvider instance of {@link DITOFontProvider}
     * @return true if fontProvider process successfully stored in a global store, false otherwise
     */
    public static boolean cacheProvider(DITOFontProvider fontProvider) {
        // A provider is also rejected while its kind's baseline is still -1, since a font set size
        // is never negative.
        if (!isProviderReusable(fontProvider)) {
            return false;
        }

        // The subclass must be tested first, because every DITOEmbeddedFontProvider is also a
        // DITOFontProvider.
        if (fontProvider instanceof DITOEmbeddedFontProvider) {
            return EMBEDDED_FONT_PROVIDERS.offer(fontProvider);
        } else {
            return FONT_PROVIDERS.offer(fontProvider);
        }
    }

    /**
     * @param fontProvider instance of {@link DITOFontProvider}
     * @return true if fontProvider is intended to be reused, false otherwise
     */
    public static boolean isProviderReusable(DITOFontProvider fontProvider) {
        if (fontProvider instanceof DITOEmbeddedFontProvider) {
            // Same subclass-first order as in cacheProvider.
            return initialDitoEmbeddedFontProviderFontCount == fontProvider.getFontSet().size();
        } else {
            return initialDitoFontProviderFontCount == fontProvider.getFontSet().size();
        }
    }

    /**
     * Baseline font counts are kept, so providers created later are still compared with the first
     * ones.
     */
    static void clearCache() {
        FONT_PROVIDERS.clear();
        EMBEDDED_FONT_PROVIDERS.clear();
    }
}
