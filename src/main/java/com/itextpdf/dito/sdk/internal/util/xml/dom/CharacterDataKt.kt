/*
 * Gives the standard W3C DOM CharacterData interface a package-internal alias.
 */
@file:JvmName("CharacterDataKt")

package com.itextpdf.dito.sdk.internal.util.xml.dom

internal typealias CharacterData = org.w3c.dom.CharacterData
