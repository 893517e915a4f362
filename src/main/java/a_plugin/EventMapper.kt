/*
 * Event source subclass whose mapEvents throws NullPointerException for every event passed in.
 */
package a_plugin

class EventMapper : EventSourceBase() {
    
    override fun mapEvents(event: Event): List<Any> {
        throw NullPointerException()
    }
}
