// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.events;

/** Handles the events it is registered for. */
public interface IEventHandler {
    void handleEvent(Event event);
}
