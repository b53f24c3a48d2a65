/*
 * A singleton that exposes ImageBase64Transform through StringTransformBridge as an
 * ImageBindFormat.
 */
package com.itextpdf.dito.sdk.internal.transform

internal object ImageBase64BindFormat : StringTransformBridge(ImageBase64Transform), ImageBindFormat
