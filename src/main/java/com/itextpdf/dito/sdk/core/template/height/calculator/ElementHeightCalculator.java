/*
 * Contract for measuring an element's height from its renderer and the document's root renderer.
 */
package com.itextpdf.dito.sdk.core.template.height.calculator;

import com.itextpdf.layout.renderer.IRenderer;

public interface ElementHeightCalculator {
    float calculate(IRenderer elementRenderer, IRenderer documentRenderer);
}
