package a_plugin

import org.json.JSONObject

/**
 * A JSON object made of a schema and the data belonging to it.
 *
 * @property payload the map holding the schema and the data
 */
open class SelfDescribingJson {
    /**
     * Holds "schema" and, once set, "data"; toString serializes this map.
     */
    val payload = HashMap<String, Any>()

    /**
     * Construct a self describing json object
     *
     * @param schema the schema of the context object
     * @param data the data of the context object
     */
    @JvmOverloads
    constructor(schema: String, data: Any = HashMap<String, Any>()) {
        // The schema is checked first, so an empty schema throws before any data is stored.
        setSchema(schema)
        setData(data)
    }

    /**
     * Convenience constructor directly taking SelfDescribingJson
     *
     * @param schema the schema of the context object
     * @param data the data of the context object
     */
    constructor(schema: String, data: SelfDescribingJson) : this(schema, data.payload)

    /**
     * Convenience constructor directly taking EventPayload
     *
     * @param schema the schema of the context object
     * @param data the data of the context object
     */
    constructor(schema: String, data: EventPayload) {
        setSchema(schema)
        // Stores the event values directly, without the null check of setData.
        payload["data"] = data.values
    }

    /**
     * Sets the data, unless it is null
     *
     * @param data the data of the context object
     */
    fun setData(data: Any?) {
        // A null leaves any earlier data in place.
        if (data != null) {
            payload["data"] = data
        }
    }

    /**
     * Sets the schema
     *
     * @param schema the schema of the context object, must not be empty
     */
    fun setSchema(schema: String) {
        if (schema.isNotEmpty()) {
            payload["schema"] = schema
        } else {
            throw IllegalArgumentException("schema cannot be empty")
        }
    }

    /**
     * This returns a JSON string version of the
     * self describing JSON
     *
     * @return String
     */
    final override fun toString(): String {
        val jsonObject = JSONObject(payload as Map<*, *>)
        return jsonObject.toString()
    }
}
