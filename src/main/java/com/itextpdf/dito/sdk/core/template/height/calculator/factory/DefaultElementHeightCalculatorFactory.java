/*
 * Picks the page whose size is used to measure a margin element: page 1 when the selector's
 * attribute value is "first", and page 2 for every other value.
 */
package com.itextpdf.dito.sdk.core.template.height.calculator.factory;

import com.itextpdf.dito.sdk.core.template.height.calculator.ElementHeightCalculator;
import com.itextpdf.dito.sdk.core.template.height.calculator.PageNumberElementHeightCalculator;
import com.itextpdf.dito.sdk.core.template.margin.MarginElementPageSelector;

public class DefaultElementHeightCalculatorFactory implements ElementHeightCalculatorFactory {
    @Override
    public ElementHeightCalculator provide(MarginElementPageSelector pageSelector) {
        ElementHeightCalculator calculator;
        // The constant comes first, so a null attribute value goes to the else branch and page 2.
        if ("first".equals(pageSelector.getAttributeValue())) {
            calculator = new PageNumberElementHeightCalculator(1);
        } else {
            calculator = new PageNumberElementHeightCalculator(2);
        }
        return calculator;
    }
}
