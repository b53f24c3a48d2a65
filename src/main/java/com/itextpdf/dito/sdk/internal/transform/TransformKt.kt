/*
 * Lazily builds one shared transform context from DUMMY_SDK and its document's root node.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.DUMMY_SDK

internal val DUMMY_TRANSFORM_CONTEXT: TransformContext by lazy {
    TransformContext(DUMMY_SDK, DUMMY_SDK.document.documentNode)
}
