package com.itextpdf.dito.sdk.core.bookmarks;

import com.itextpdf.dito.sdk.output.properties.BookmarkProperties;
import com.itextpdf.html2pdf.attach.impl.OutlineHandler;

import javax.annotation.Nullable;

/**
 * A factory that is responsible for creation of {@link OutlineHandler}
 * based on provided platform options.
 */
public interface OutlineHandlerFactory {

    /**
     * Provides {@link OutlineHandler} instance based on provided options
     *
     * @param options Platform options
     * @return {@link OutlineHandler} instance
     */
    @Nullable
    OutlineHandler provide(@Nullable final BookmarkProperties options);
}
