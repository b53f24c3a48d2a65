/*
 * Binary combiner the tree processors use to fold two results of one type into one.
 */
package com.itextpdf.dito.sdk.internal.treenode.processor

fun interface Reducer<T> {

    operator fun invoke(a: T, b: T): T
}
