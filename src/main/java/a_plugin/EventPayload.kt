package a_plugin

/**
 * One built event as the collector receives it: string fields by their short names.
 */
class EventPayload {
    val values: MutableMap<String, Any> = LinkedHashMap()
}
