package com.itextpdf.dito.sdk.core.pkg;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Model of template project package meta information.
 */
public class PackageMeta {

    private String version;

    private String editorVersion;

    private String fingerprint;

    /**
     * Collects JSON properties that have no matching field, so they can be written back on
     * serialization. Values are typed String.
     */
    private final Map<String, String> unrecognizedData = new HashMap<>();

    /**
     * Creates new idle {@link PackageMeta} instance.
     */
    public PackageMeta() {
    }

    /**
     * Gets version of serialized template package.
     *
     * @return version of serialized template package
     */
    public String getVersion() {
        return this.version;
    }

    /**
     * Sets version of serialized template package.
     *
     * @param version value to set.
     *
     * @return this instance
     */
    public PackageMeta setVersion(final String version) {
        // Setters return this so calls can be chained.
        this.version = version;
        return this;
    }

    /**
     * Gets version of iTXT Editor.
     *
     * @return version of iTXT Editor
     */
    public String getEditorVersion() {
        return this.editorVersion;
    }

    /**
     * Sets version of iTXT Editor.
     *
     * @param editorVersion value to set.
     *
     * @return this instance
     */
    public PackageMeta setEditorVersion(final String editorVersion) {
        this.editorVersion = editorVersion;
        return this;
    }

    /**
     * Gets fingerprint of serialized template package.
     *
     * @return fingerprint of serialized template package
     */
    public String getFingerprint() {
        return this.fingerprint;
    }

    /**
     * Sets fingerprint of serialized template package.
     *
     * @param fingerprint value to set.
     *
     * @return this instance
     */
    public PackageMeta setFingerprint(final String fingerprint) {
        this.fingerprint = fingerprint;
        return this;
    }

    /**
     * Gets all the unrecognized properties while deserializing.
     *
     * @return all the unrecognized properties while deserializing.
     */
    @JsonAnyGetter
    public Map<String, String> getUnrecognizedData() {
        // Returns the live map, not a copy. Changes to it change this instance and its equality.
        return this.unrecognizedData;
    }

    /**
     * Sets value of unrecognized properties while deserializing.
     *
     * @param unrecognizedKey name of the property which is being set.
     * @param value value of the property which is being set.
     *
     * @return this instance
     */
    @JsonAnySetter
    public PackageMeta setUnrecognizedField(final String unrecognizedKey, final String value) {
        // A repeated key replaces the earlier value.
        unrecognizedData.put(unrecognizedKey, value);
        return this;
    }

    /**
     * Two instances of {@link PackageMeta} are considered equal if their corresponding
     * fields values are equal.
     *
     * @param o the reference object with which to compare
     *
     * @return true, if instances are equal
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because of the getClass() comparison, a subclass instance is never equal to a
        // PackageMeta.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PackageMeta that = (PackageMeta) o;
        // Unrecognized properties count too, so two metas that differ only in one extra property
        // are unequal.
        return Objects.equals(version, that.version)
                && Objects.equals(editorVersion, that.editorVersion)
                && Objects.equals(fingerprint, that.fingerprint)
                && Objects.equals(unrecognizedData, that.unrecognizedData);
    }

    /**
     * Generates hash code for input object instance.
     *
     * @return hash code for this object
     */
    @Override
    public int hashCode() {
        // Uses the same fields as equals. All fields are mutable, so changing an instance held in
        // a hash-based collection breaks lookups.
        return Objects.hash(version, editorVersion, fingerprint, unrecognizedData);
    }
}
