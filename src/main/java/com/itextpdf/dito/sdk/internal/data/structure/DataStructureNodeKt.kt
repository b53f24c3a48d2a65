/*
 * Null-safe node classifiers: the root has no parent and is named "$", and an object is the root
 * or a LEAF node without the default reference.
 */
@file:JvmName("DataStructureNodeKt")

package com.itextpdf.dito.sdk.internal.data.structure

internal fun DataStructureNode?.isRoot(): Boolean =
    this?.parent == null && this?.name == "$"

internal fun DataStructureNode?.isArray(): Boolean =
    this?.descriptor?.type == EntityType.ARRAY

internal fun DataStructureNode?.isObject(): Boolean =
    isRoot() || (this?.descriptor?.type == EntityType.LEAF && !DefaultEntityReference.isDefaultReference(this.descriptor.reference))
