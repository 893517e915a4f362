/*
 * Supplies a fixed event list: getEvents returns the same stored list for every kind value.
 */
package a_plugin

class EventListSource(
    val events: List<*>,
    val kind: Int
) : EventSourceBase() {
    override fun getEvents(event: Event): List<*> {
        return when (kind) {
            0 -> events
            1 -> events
            else -> events
        }
    }
}
