package a_plugin

/**
 * One screen view to send: the screen's name and the entities attached to it, in order.
 */
data class TrackingScreenView(
    val screenName: String,
    val eventTrackingContexts: List<EntityItem> = emptyList(),
)
