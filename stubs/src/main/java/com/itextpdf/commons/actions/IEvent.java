// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.commons.actions;

/** Anything that can be sent to the {@link EventManager}. */
public interface IEvent {
}
