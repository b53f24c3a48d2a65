/*
 * Gives the standard W3C DOM NodeList interface a package-internal alias.
 */
@file:JvmName("NodeListKt")

package com.itextpdf.dito.sdk.internal.util.xml.dom

internal typealias NodeList = org.w3c.dom.NodeList
