/*
 * Holds one event's name, fixed when the event is created.
 */
package com.itextpdf.dito.sdk.internal

internal class Event(val name: String)
