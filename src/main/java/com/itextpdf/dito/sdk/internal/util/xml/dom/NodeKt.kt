/*
 * Gives the standard W3C DOM Node interface a package-internal alias.
 */
@file:JvmName("NodeKt")

package com.itextpdf.dito.sdk.internal.util.xml.dom

internal typealias Node = org.w3c.dom.Node
