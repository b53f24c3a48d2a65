/*
 * A bind format that passes values through untouched in both directions.
 */
package com.itextpdf.dito.sdk.internal.transform

internal object IdentityBindFormat : IdentityAnyTransform(), BindFormat
