/*
 * Holds one ApiConfig under the property name notificationRepository.
 */
package a_plugin

class NotificationRepositoryHolder(val notificationRepository: ApiConfig)
