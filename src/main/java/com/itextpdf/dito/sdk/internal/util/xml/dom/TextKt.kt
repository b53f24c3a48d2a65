/*
 * Gives the standard W3C DOM Text interface a package-internal alias.
 */
@file:JvmName("TextKt")

package com.itextpdf.dito.sdk.internal.util.xml.dom

internal typealias Text = org.w3c.dom.Text
