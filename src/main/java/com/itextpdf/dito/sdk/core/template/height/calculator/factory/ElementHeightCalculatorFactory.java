/*
 * Supplies an ElementHeightCalculator matching a margin element's page selector.
 */
package com.itextpdf.dito.sdk.core.template.height.calculator.factory;

import com.itextpdf.dito.sdk.core.template.height.calculator.ElementHeightCalculator;
import com.itextpdf.dito.sdk.core.template.margin.MarginElementPageSelector;

public interface ElementHeightCalculatorFactory {
    ElementHeightCalculator provide(MarginElementPageSelector pageSelector);
}
