/*
 * Gives the standard W3C DOM Element interface a package-internal alias.
 */
@file:JvmName("ElementKt")

package com.itextpdf.dito.sdk.internal.util.xml.dom

internal typealias Element = org.w3c.dom.Element
