package a_plugin

import kotlinx.serialization.Serializable

/** Batch payload of analytics events. */
@Serializable
data class AnalyticsBatchPayload(
    val batchId: String,
    val seq: Long,
    val emittedAtUs: Long,
    val deviceId: String,
    val sessionId: String,
    val events: List<AnalyticsEvent>,
)
