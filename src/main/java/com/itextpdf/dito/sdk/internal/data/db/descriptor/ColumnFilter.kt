/*
 * Mutable holder for one column filter condition, with every field nullable and null until set.
 */
package com.itextpdf.dito.sdk.internal.data.db.descriptor

class ColumnFilter {

    var fieldExpression: String? = null
    var useAs: String? = null
    var operatorName: String? = null
    var value: String? = null

}
