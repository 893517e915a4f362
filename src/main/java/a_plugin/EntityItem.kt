package a_plugin

/**
 * An entity attached to a tracked event. Both kinds wrap a MapCoreTrackingContext (kind 0 the
 * contexts of a campaign event, kind 1 those of a screen view) and carry its schema and data.
 */
class EntityItem(
    private val target: Any?,
    val kind: Int,
) {
    val schema: String
        get() = (target as MapCoreTrackingContext).schema

    val data: Map<String, Any>
        get() = (target as MapCoreTrackingContext).data
}
