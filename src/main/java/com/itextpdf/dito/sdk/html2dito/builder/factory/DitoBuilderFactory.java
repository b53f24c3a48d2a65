/*
 * Maps an input type to its builder; the default implementation returns null for a type it has no
 * builder for.
 */
package com.itextpdf.dito.sdk.html2dito.builder.factory;

import com.itextpdf.dito.sdk.html2dito.builder.AbstractDitoBuilder;
import com.itextpdf.dito.sdk.html2dito.builder.type.InputType;

public interface DitoBuilderFactory {
    AbstractDitoBuilder getBuilder(InputType type);
}
