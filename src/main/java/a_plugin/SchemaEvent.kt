/*
 * Event holding a schema string and payload map. These are either taken from a
 * `SelfDescribingJson` payload's "schema" and "data" entries by casting, or supplied directly.
 */
package a_plugin

class SchemaEvent : BaseEvent {
    override val payload: Map<String, Any?>
    override val schema: String

    constructor(eventData: SelfDescribingJson) {
        this.payload = eventData.payload["data"] as Map<String, Any?>
        this.schema = eventData.payload["schema"] as String
    }

    constructor(schema: String, payload: Map<String, Any>) {
        this.schema = schema
        this.payload = payload
        SelfDescribingJson(schema, payload)
    }
}
