// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.events;

/** An event of a given type. */
public class Event {
    protected final String type;

    public Event(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
