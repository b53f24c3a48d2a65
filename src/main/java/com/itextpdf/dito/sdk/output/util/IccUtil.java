/*
 * Builds PDF colour objects from ICC profiles bundled as classpath resources. One method wraps the
 * default RGB profile in an output intent with fixed condition and description strings; the other
 * wraps the default CMYK profile in an ICC-based colour space. Each call opens a fresh resource
 * stream and closes it once construction returns.
 */
package com.itextpdf.dito.sdk.output.util;

import com.itextpdf.dito.sdk.output.PdfProducer;
import com.itextpdf.kernel.pdf.PdfOutputIntent;
import com.itextpdf.kernel.pdf.colorspace.PdfCieBasedCs;
import com.itextpdf.kernel.pdf.colorspace.PdfColorSpace;

import java.io.IOException;
import java.io.InputStream;

public class IccUtil {
    private static final String DEFAULT_RGB_PROFILE_PATH = "/com/itextpdf/dito/sdk/icc/sRGB.icc";
    private static final String DEFAULT_CMYK_PROFILE_PATH = "/com/itextpdf/dito/sdk/icc/ISOcoated_v2_300_bas.icc";
    private static final String DEFAULT_RGB_PROFILE_SHORT_DESCRIPTION =
            "Default sRGB ICC Profile intended for Universal usage";
    private static final String DEFAULT_RGB_PROFILE_SOURCE_URL = "http://www.freedesktop.org/wiki/OpenIcc";
    private static final String DEFAULT_RGB_PROFILE_LONG_DESCRIPTION =
            "This is fallback sRGB ICC profile called sRGB.icc and available at http://www.freedesktop.org/wiki/OpenIcc";
    private static final String DEFAULT_CONDITION_ID = "Custom";

    public static PdfOutputIntent createDefaultRgbOutputIntent() {
        // A path starting with a slash resolves from the classpath root, not from PdfProducer's
        // package; getResourceAsStream returns null when the resource is absent.
        try (InputStream icc = PdfProducer.class.getResourceAsStream(DEFAULT_RGB_PROFILE_PATH)) {
            return new PdfOutputIntent(DEFAULT_CONDITION_ID,
                    DEFAULT_RGB_PROFILE_SOURCE_URL,
                    DEFAULT_RGB_PROFILE_SHORT_DESCRIPTION,
                    DEFAULT_RGB_PROFILE_LONG_DESCRIPTION,
                    icc);
        } catch (IOException exception) {
            // IOException, including one raised while closing the stream, is rethrown unchecked so
            // callers need no throws clause.
            throw new IllegalStateException(exception);
        }
    }

    public static PdfColorSpace createDefaultCmykColorSpace() {
        try (InputStream icc = PdfProducer.class.getResourceAsStream(DEFAULT_CMYK_PROFILE_PATH)) {
            return new PdfCieBasedCs.IccBased(icc);
        } catch (IOException exception) {
            throw new IllegalStateException(exception);
        }
    }
}
