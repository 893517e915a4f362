/*
 * Wraps analytics payloads with the emitter event ids they came from and the user agent read from
 * the payloads' "ua" entry. A single payload keeps its one id and an optional flag. Several
 * payloads are nested as a list of maps inside a payload_data self-describing JSON, taking the
 * last payload's user agent and a false flag.
 */
package a_plugin

class SnowplowEvent {
    val emitterEventIds: List<Long>
    val payload: SnowplowPayload
    val flag: Boolean
    private val userAgent: String?

    @JvmOverloads
    constructor(payload: SnowplowPayload, emitterEventId: Long, flag: Boolean = false) {
        this.emitterEventIds = arrayListOf(emitterEventId)
        this.payload = payload
        this.flag = flag
        // The cast to MapPayload throws ClassCastException for any other payload type, and a
        // missing or non-string "ua" gives null.
        this.userAgent = (payload as MapPayload).map?.get("ua") as? String
    }

    constructor(payloads: List<SnowplowPayload>, emitterEventIds: List<Long>) {
        val maps = ArrayList<Map<*, *>?>()
        // Ends up as the user agent of the last payload, or null when that one has none.
        var lastUserAgent: String? = null
        for (item in payloads) {
            val mapPayload = item as MapPayload
            maps.add(mapPayload.map)
            lastUserAgent = mapPayload.map?.get("ua") as? String
        }
        val combined = MapPayload()
        this.payload = combined
        val data = SelfDescribingJson(
            "iglu:com.snowplowanalytics.snowplow/payload_data/jsonschema/1-0-4",
            maps
        ).payload
        if (data != null) {
            combined.addMap(data)
        }
        this.emitterEventIds = emitterEventIds
        this.userAgent = lastUserAgent
        this.flag = false
    }
}
