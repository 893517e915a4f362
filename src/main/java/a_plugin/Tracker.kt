package a_plugin

import java.util.UUID

/**
 * Builds each tracked event into a payload (its data and entities as self-describing JSON, the
 * namespace, app id and device fields) and hands it to the emitter.
 *
 * @property id the namespace the tracker was created under
 */
class Tracker(
    val id: String,
    private val appId: String,
    private val emitter: EventEmitter,
    private val subject: Map<String, String>,
) {
    /**
     * Returns the event's id, or null when the emitter was shut down and the event was dropped.
     */
    fun track(event: BaseEvent): UUID? {
        if (emitter.isShutdown) {
            return null
        }
        val eventId = UUID.randomUUID()
        val payload = EventPayload()
        payload.values["e"] = "ue"
        payload.values["eid"] = eventId.toString()
        payload.values["dtm"] = System.currentTimeMillis().toString()
        payload.values["tna"] = id
        payload.values["aid"] = appId
        payload.values.putAll(subject)
        payload.values["ue_pr"] =
            SelfDescribingJson(UNSTRUCT_EVENT_SCHEMA, SelfDescribingJson(event.schema, event.payload)).toString()
        // The contexts field is left out when the event has no entities.
        if (event.entities.isNotEmpty()) {
            payload.values["co"] = SelfDescribingJson(CONTEXTS_SCHEMA, event.entities.map { it.payload }).toString()
        }
        emitter.add(payload)
        return eventId
    }

    companion object {
        const val UNSTRUCT_EVENT_SCHEMA = "iglu:com.snowplowanalytics.snowplow/unstruct_event/jsonschema/1-0-0"
        const val CONTEXTS_SCHEMA = "iglu:com.snowplowanalytics.snowplow/contexts/jsonschema/1-0-1"
    }
}
