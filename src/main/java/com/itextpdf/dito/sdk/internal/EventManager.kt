/*
 * Keeps handlers per event name and, when an event fires, runs those registered under its name in
 * registration order.
 */
package com.itextpdf.dito.sdk.internal

internal class EventManager {

    private val events: MutableMap<String, MutableList<EventHandler>> = LinkedHashMap()

    operator fun get(index: String): List<EventHandler>? = events[index]

    fun registerHandler(event: String, handler: EventHandler) {
        when {
            !events.containsKey(event) -> events[event] = mutableListOf(handler)
            else -> events[event]?.add(handler)
        }
    }

    fun fireEvent(event: Event) {
        // A handler registered twice runs twice, and a name with no handlers does nothing.
        events[event.name]?.forEach { it.handle() }
    }
}
