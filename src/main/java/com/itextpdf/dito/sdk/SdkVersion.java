package com.itextpdf.dito.sdk;

import java.io.InputStream;
import java.util.Properties;

/**
 * Holds data about version info.
 */
public final class SdkVersion {
    private static final String APP_PROPERTIES_LOCATION = "/com/itextpdf/dito/sdk/app.properties";
    private static final String VERSION_KEY = "version";
    /**
     * Must stay above the static block, since initializers run in textual order and the block
     * assigns INSTANCE.version.
     */
    private static final SdkVersion INSTANCE = new SdkVersion();

    private String version;

    static {
        String version = "Unknown";
        final Properties properties = new Properties();
        try (InputStream stream = SdkVersion.class.getResourceAsStream(APP_PROPERTIES_LOCATION)) {
            properties.load(stream);
            // A missing key yields null here, replacing "Unknown"; a missing resource makes load
            // throw, keeping "Unknown".
            version = properties.getProperty(VERSION_KEY);
        } catch (Exception e) {
            // No handle necessary
        }
        INSTANCE.version = version;
    }

    private SdkVersion() {
    }

    /**
     * Gets an instance of {@link SdkVersion}.
     *
     * @return an instance of version info
     */
    public static SdkVersion getInstance() {
        return INSTANCE;
    }

    /**
     * Gets a version value.
     *
     * @return a version
     */
    public String getVersion() {
        return version;
    }
}
