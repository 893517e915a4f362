package a_plugin

/**
 * Context entity for the application background event.
 *
 * @property backgroundIndex the background index, added to the data only when set
 */
class ApplicationBackgroundContext : SchemaEntity() {
    var backgroundIndex: Int? = null

    /**
     * The key is left out while backgroundIndex is null, so the data never holds a null value.
     */
    override fun toMap(): Map<String, Any> {
        val map = HashMap<String, Any>()
        if (null != backgroundIndex) {
            map["backgroundIndex"] = backgroundIndex!!
        }
        return map
    }

    override fun getSchema(): String {
        return "iglu:com.snowplowanalytics.snowplow/application_background/jsonschema/1-0-0"
    }

    companion object
}
