/*
 * Event for a received deep link with a fixed schema URI; each payload read builds a fresh map
 * holding only the url.
 */
package a_plugin

import java.util.HashMap

class DeepLinkEvent(
    private val url: String,
) : BaseEvent() {
    override val schema: String
        get() =
            "iglu:com.snowplowanalytics.mobile/deep_link_received/jsonschema/1-0-0"

    override val payload: Map<String, Any>
        get() {
            val parameters = HashMap<String, Any>()
            parameters["url"] = url
            return parameters
        }

    companion object
}
