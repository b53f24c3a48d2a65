// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.commons.actions;

/**
 * Receives the events of the libraries and of the products. No licence can be loaded here, so every
 * product-process event is refused; the other events (statistics, document links) are accepted.
 */
public final class EventManager {
    private static final EventManager INSTANCE = new EventManager();

    private EventManager() {
    }

    public static EventManager getInstance() {
        return INSTANCE;
    }

    public void onEvent(IEvent event) {
        if (event instanceof AbstractProductProcessITextEvent) {
            AbstractProductProcessITextEvent processEvent = (AbstractProductProcessITextEvent) event;
            String product = processEvent.getProductData() == null ? "?" : processEvent.getProductData().getProductName();
            throw new IllegalStateException("No license is loaded: the '" + processEvent.getEventType()
                    + "' event of product '" + product + "' is refused");
        }
    }
}
