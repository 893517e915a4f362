package a_plugin

/**
 * Only stores both dependencies and exposes no members of its own.
 */
public class RecommenderNotificationHolder(
    private val recommenderRepository: AnalyticsTracker2,
    private val notificationRepository: ApiConfig
)
