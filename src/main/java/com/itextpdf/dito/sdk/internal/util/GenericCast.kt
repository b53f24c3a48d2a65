/*
 * Checks untyped collections element by element with a reified type test and returns the same
 * instance viewed as the typed collection, or null if any element fails the test. The Array and
 * Collection variants first copy into a new list with toList, so their result is that copy and not
 * the original.
 */
package com.itextpdf.dito.sdk.internal.util

/**
 * Tries to cast the target [List] to the [List] of type [T].
 * Returns null if not able.
 */
internal inline fun <reified T : Any> List<*>.asListOfType(): List<T>? =
    if (all { it is T }) @Suppress("UNCHECKED_CAST") (this as List<T>) else null

internal inline fun <reified T : Any> Array<*>.asListOfType(): List<T>? = toList().asListOfType()

internal inline fun <reified T : Any> Collection<*>.asListOfType(): List<T>? = toList().asListOfType()

internal inline fun <reified T : Any> List<*>.asMutableListOfType(): List<T>? =
    if (all { it is T }) @Suppress("UNCHECKED_CAST") (this as MutableList<T>) else null

internal inline fun <reified T : Any> Set<*>.asSetOfType(): Set<T>? =
    if (all { it is T }) @Suppress("UNCHECKED_CAST") (this as Set<T>) else null

internal inline fun <reified T : Any> Set<*>.asMutableSetOfType(): Set<T>? =
    if (all { it is T }) @Suppress("UNCHECKED_CAST") (this as MutableSet<T>) else null

/**
 * K and V have no Any bound, so null keys or values pass only when K or V is itself a nullable
 * type.
 */
internal inline fun <reified K, reified V> Map<*, *>.asMapOfType(): Map<K, V>? =
    if (all { it.key is K && it.value is V }) @Suppress("UNCHECKED_CAST") (this as Map<K, V>) else null

internal inline fun <reified K, reified V> Map<*, *>.asMutableMapOfType(): Map<K, V>? =
    if (all { it.key is K && it.value is V }) @Suppress("UNCHECKED_CAST") (this as MutableMap<K, V>) else null
