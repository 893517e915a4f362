package a_plugin

import kotlinx.serialization.Serializable

/**
 * Generic analytics event carrying dynamic properties.
 */
@Serializable
public data class AnalyticsEvent(
    /** Event identifier. */
    val eventId: String,
    /** Short name of the event. */
    val name: String,
    /** Nature of the interaction. */
    val category: String,
    /** Screen/page where the event happened. */
    val screen: String,
    /** User identifier. */
    val userId: String,
    /** Session identifier. */
    val sessionId: String,
    /** Time the event occurred, in ms. */
    val occurredAtMs: Long,
    /** Duration measurement in ms. */
    val durationMs: Int,
    /** Free-form key/value properties for event context. */
    val properties: Map<String, String>,
)
