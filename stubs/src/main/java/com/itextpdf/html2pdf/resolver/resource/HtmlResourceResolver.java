// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.resolver.resource;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Reads the resources an HTML document names (style sheets, images): data URIs, files, URLs. */
public class HtmlResourceResolver {
    private final URI base;

    public HtmlResourceResolver(String baseUri) {
        this.base = toBase(baseUri);
    }

    private static URI toBase(String baseUri) {
        if (baseUri == null || baseUri.isEmpty()) {
            return new File(".").getAbsoluteFile().toURI();
        }
        try {
            URI uri = new URI(baseUri);
            if (uri.getScheme() != null && uri.getScheme().length() > 1) {
                return uri;
            }
        } catch (Exception ignored) {
            // a file path
        }
        File file = new File(baseUri).getAbsoluteFile();
        return file.toURI();
    }

    /** The bytes of a resource, or null when it can't be read. */
    public byte[] retrieveBytesFromResource(String src) {
        if (src == null) {
            return null;
        }
        String s = src.trim();
        try {
            if (s.startsWith("data:")) {
                int comma = s.indexOf(',');
                String meta = s.substring(5, comma);
                String data = s.substring(comma + 1);
                return meta.endsWith(";base64") ? Base64.getMimeDecoder().decode(data)
                        : URLDecoder.decode(data, "UTF-8").getBytes(StandardCharsets.UTF_8);
            }
            URL url = resolve(s);
            try (InputStream in = url.openStream()) {
                return in.readAllBytes();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** The resource's URL, resolved against the base URI. */
    public URL resolve(String src) throws Exception {
        URI uri = new URI(src.replace(" ", "%20"));
        if (uri.getScheme() != null && uri.getScheme().length() > 1) {
            return uri.toURL();
        }
        File file = new File(src);
        if (file.isAbsolute()) {
            return file.toURI().toURL();
        }
        URI dir = base.getPath() != null && !base.getPath().endsWith("/") && new File(base).isDirectory()
                ? new URI(base + "/") : base;
        return dir.resolve(uri).toURL();
    }
}
