package a_plugin

/**
 * An event the tracker sends: its schema, its data, and the entities attached to it.
 */
abstract class BaseEvent {
    abstract val schema: String

    abstract val payload: Map<String, Any?>

    /** Sent along with the event, in order. */
    val entities: MutableList<SelfDescribingJson> = ArrayList()
}
