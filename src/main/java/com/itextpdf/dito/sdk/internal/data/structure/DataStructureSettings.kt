package com.itextpdf.dito.sdk.internal.data.structure

import kotlinx.serialization.Serializable

/** Stores the data structure settings.
 *
 * @property requiredByDefault Define the default value for an entity requirement.
 * Pass the value `true` to make all entities required by default.
 */
@Serializable
data class DataStructureSettings(
    var requiredByDefault: Boolean = false
)
