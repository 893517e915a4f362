package a_plugin

/**
 * @property notificationRepository The notification repository.
 * @property enableAllNotificationCategoriesUseCase The use case that enables all notification
 * categories.
 */
class NotificationCategoryEnabler(
    val notificationRepository: ApiConfig,
    val enableAllNotificationCategoriesUseCase: NotificationObserver
)
