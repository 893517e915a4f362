package a_plugin

import java.util.UUID

/**
 * A screen view: the screen's name and an id for this view (a new one when none is given).
 */
class ScreenViewEvent(private val name: String, screenId: UUID?) : BaseEvent() {
    private val id: String = (screenId ?: UUID.randomUUID()).toString()

    override val schema: String
        get() = "iglu:com.snowplowanalytics.mobile/screen_view/jsonschema/1-0-0"

    override val payload: Map<String, Any?>
        get() = mapOf("name" to name, "id" to id)
}
