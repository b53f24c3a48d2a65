package com.itextpdf.dito.sdk.core.bookmarks;

import com.itextpdf.dito.sdk.output.properties.BookmarkProperties;
import com.itextpdf.html2pdf.attach.impl.OutlineHandler;

import java.util.Optional;

import javax.annotation.Nullable;

/**
 * Default implementation of {@link OutlineHandlerFactory}
 */
public class DefaultOutlineHandlerFactory implements OutlineHandlerFactory {

    /**
     * {@inheritDoc}
     *
     * The instance of the outline handler is created only
     * when the intent to enable bookmarks could be reliable extracted from provided options
     */
    @Override
    @Nullable
    public OutlineHandler provide(@Nullable final BookmarkProperties bookmarkProperties) {
        // A null properties object and a disabled one both yield null, so callers must treat null
        // as bookmarks being off. Each enabled call builds a new handler.
        return Optional.ofNullable(bookmarkProperties)
                .filter(BookmarkProperties::isEnabled)
                .map(options -> new DitoOutlineHandler()).orElse(null);
    }
}
