package a_plugin

/**
 * État UI pour le dashboard de communication inter-cores
 */
data class CoreCommunicationDashboardUiState(
    val domains: List<CommunicationDomain> = emptyList(),
    val totalTopicCount: Int = 0,
    val totalStateUpdates: Long = 0,
    val totalEventsEmitted: Long = 0,
    val totalActionsDispatched: Long = 0,
    val currentActivityPerSecond: Int = 0,
    val activityPerSecondHistory: List<ActivityDataPoint> = emptyList(),
    val topicCountHistory: List<TopicCountDataPoint> = emptyList()
)
