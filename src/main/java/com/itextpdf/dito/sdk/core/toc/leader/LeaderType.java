/*
 * Leader styles for TOC entries, each paired with its template attribute string.
 */
package com.itextpdf.dito.sdk.core.toc.leader;

import java.util.Arrays;
import java.util.Optional;

public enum LeaderType {
    DASHED_LINE("dashed-line"),
    DOTTED_LINE("dotted-line"),
    SOLID_LINE("solid-line"),
    NONE("none");

    private final String type;

    LeaderType(String type) {
        this.type = type;
    }

    public String getStringValue() {
        return this.type;
    }

    /**
     * Matches the exact, case-sensitive string; an unknown or null value gives an empty Optional.
     */
    public static Optional<LeaderType> fromString(String type) {
        return Arrays.stream(LeaderType.values()).filter(t -> t.getStringValue().equals(type)).findFirst();
    }
}
