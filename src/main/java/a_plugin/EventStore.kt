package a_plugin

/**
 * The events waiting to be sent, in the order they were added, each under its own id. An event
 * leaves only once the collector has taken it.
 */
class EventStore {
    private val events = LinkedHashMap<Long, EventPayload>()
    private var nextId = 0L

    @Synchronized
    fun insertEvent(payload: EventPayload): Long {
        val id = nextId++
        events[id] = payload
        return id
    }

    @Synchronized
    fun getEmittableEvents(limit: Int): Map<Long, EventPayload> =
        events.entries.take(limit).associate { it.key to it.value }

    @Synchronized
    fun removeEvents(ids: Collection<Long>) {
        ids.forEach { events.remove(it) }
    }

    @Synchronized
    fun size(): Int = events.size
}
