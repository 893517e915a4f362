package a_plugin

/**
 * A campaign event to track: its schema, the contexts sent with it and its values.
 */
class CampaignConversionEvent(
    val schema: String,
    val contexts: List<MapCoreTrackingContext>,
    val payload: Map<String, Any?>,
)
