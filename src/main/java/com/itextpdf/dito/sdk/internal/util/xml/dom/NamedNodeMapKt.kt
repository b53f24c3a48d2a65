/*
 * Gives the standard W3C DOM NamedNodeMap interface a package-internal alias.
 */
@file:JvmName("NamedNodeMapKt")

package com.itextpdf.dito.sdk.internal.util.xml.dom

internal typealias NamedNodeMap = org.w3c.dom.NamedNodeMap
