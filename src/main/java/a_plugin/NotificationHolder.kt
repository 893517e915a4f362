/*
 * Wraps an ApiConfig as notificationRepository and has no logic.
 */
package a_plugin

class NotificationHolder(
    val notificationRepository: ApiConfig,
)
