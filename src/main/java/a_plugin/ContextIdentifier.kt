/*
 * Pairs a string identifier with an EventProcessor as read-only properties.
 */
package a_plugin

class ContextIdentifier(
    val identifier: String,
    val globalContext: EventProcessor,
)
