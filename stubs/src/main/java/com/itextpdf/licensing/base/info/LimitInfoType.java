// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.licensing.base.info;

/** Kinds of licence limits. */
public enum LimitInfoType {
    UNLIMITED,
    FORBIDDEN
}
