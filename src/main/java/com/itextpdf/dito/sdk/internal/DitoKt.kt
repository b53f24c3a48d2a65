/*
 * Lazily creates one shared Dito instance the first time it is read.
 */
@file:JvmName("DitoKt")

package com.itextpdf.dito.sdk.internal

import com.itextpdf.dito.sdk.internal.util.TreeNodeParser

internal val DUMMY_SDK by lazy {
    Dito(TreeNodeParser.parse(""))
}
