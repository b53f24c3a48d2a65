/*
 * Holds the current data structure version string, which Java callers reach through the facade
 * class named by JvmName.
 */
@file:JvmName("DataStructureKt")

package com.itextpdf.dito.sdk.internal.data.structure

internal const val CURRENT_DATA_STRUCTURE_VERSION = "0.0.1"
