/*
 * Combines Boolean results so the total is true only when every value is true.
 */
package com.itextpdf.dito.sdk.internal.treenode.processor

class LogicalAndReducer : Reducer<Boolean> {

    override fun invoke(a: Boolean, b: Boolean): Boolean {
        return a and b
    }
}
