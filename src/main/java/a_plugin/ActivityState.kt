/*
 * Snapshot of cumulative activity counters with per-second and topic-count history lists.
 */
package a_plugin

data class ActivityState(
    val totalStateUpdates: Long,
    val totalEventsEmitted: Long,
    val totalActionsDispatched: Long,
    val activityPerSecondHistory: List<ActivityPerSecondDataPoint>,
    val topicCountHistory: List<TopicCountDataPoint>,
)
