/*
 * Reducer for processors run only for their side effects, where combining Unit values does
 * nothing.
 */
package com.itextpdf.dito.sdk.internal.treenode.processor

class EmptyReducer : Reducer<Unit> {

    override fun invoke(a: Unit, b: Unit) {
    }
}
