/*
 * The image BindFormat chosen for "uri", reusing IdentityAnyTransform's behaviour without changes.
 */
package com.itextpdf.dito.sdk.internal.transform

internal object ImageUriBindFormat : IdentityAnyTransform(), ImageBindFormat
