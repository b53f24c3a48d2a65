package com.itextpdf.dito.sdk.internal.calculation.descriptor

import com.itextpdf.dito.sdk.internal.CONDITIONAL_STYLE_REFERENCE_TYPE

/**
 * A property set that names a reusable conditional style by id; it is resolved to that
 * [ReusableConditionalStyle] when parsed.
 */
internal object ConditionalStyleReference {
    const val type = CONDITIONAL_STYLE_REFERENCE_TYPE
}
