/*
 * Event with a fixed application_foreground schema URI; the payload holds foregroundIndex only
 * when it is non-null, otherwise the map is empty.
 */
package a_plugin

class ApplicationForegroundEvent : BaseEvent() {
    companion object;
    override val schema: String
        get() = "iglu:com.snowplowanalytics.snowplow/application_foreground/jsonschema/1-0-0"
    public var foregroundIndex: Int? = null
    override val payload: Map<String, Any?>
        get() {
            val dictionary = HashMap<String, Any>()
            foregroundIndex?.let { dictionary["foregroundIndex"] = it }
            return dictionary
        }

}
