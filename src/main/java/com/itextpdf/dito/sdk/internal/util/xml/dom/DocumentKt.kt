/*
 * Gives the standard W3C DOM Document interface a package-internal alias.
 */
@file:JvmName("DocumentKt")

package com.itextpdf.dito.sdk.internal.util.xml.dom

internal typealias Document = org.w3c.dom.Document
