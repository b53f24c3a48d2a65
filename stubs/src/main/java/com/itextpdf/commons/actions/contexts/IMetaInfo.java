// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.commons.actions.contexts;

/** Marker for information that tells where an event comes from. */
public interface IMetaInfo {
}
