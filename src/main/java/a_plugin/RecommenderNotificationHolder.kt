package a_plugin

/**
 * The recommender notification's inputs: the recommender's recommendations (RecommenderNotificationWorker's step reads them).
 */
public class RecommenderNotificationHolder(
    val recommendations: RecommendationsRepository,
    private val notificationRepository: ApiConfig
)
