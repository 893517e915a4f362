/*
 * Defines callbacks for an event source's open, each event, close and failure, each with an empty
 * default that subclasses override selectively.
 */
package a_plugin

abstract class EventSourceListener {
    open fun onOpen(eventSource: EventSource2, response: HttpResponse2) {}
    open fun onEvent(eventSource: EventSource2, id: String?, type: String?, data: String) {}
    open fun onClosed(eventSource: EventSource2) {}
    open fun onFailure(eventSource: EventSource2, throwable: Throwable?, response: HttpResponse2?) {}
}
