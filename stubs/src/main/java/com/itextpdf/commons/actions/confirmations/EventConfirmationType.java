// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.commons.actions.confirmations;

/** When a product event is confirmed. */
public enum EventConfirmationType {
    ON_CLOSE
}
