/*
 * Private markers for text-node keys and attribute-key prefixes in lossless keys.
 */
@file:JvmName("XmlParserKt")

package com.itextpdf.dito.sdk.internal.util.xml

private const val LOSSLESS_TEXT_NODE_NAME: String = "--text"
private const val LOSSLESS_ATTRIBUTE_NAME_PREFIX: String = "-"
