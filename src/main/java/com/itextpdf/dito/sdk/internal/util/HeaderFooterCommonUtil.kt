/*
 * Recognises page headers and footers only when both the tag name and the dito element value match
 * exact lowercase strings, so a null value never matches.
 */
package com.itextpdf.dito.sdk.internal.util

class HeaderFooterCommonUtil {
    companion object {
        fun isHeader(tagName: String, ditoElementValue: String?): Boolean {
            return "header" == tagName && "page-header" == ditoElementValue
        }

        fun isFooter(tagName: String, ditoElementValue: String?): Boolean {
            return "footer" == tagName && "page-footer" == ditoElementValue
        }
    }
}
