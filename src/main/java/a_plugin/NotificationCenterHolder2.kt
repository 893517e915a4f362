/*
 * Wraps a single DeviceSettings value, exposed as notificationCenterRepository.
 */
package a_plugin

internal class NotificationCenterHolder2(
    val notificationCenterRepository: DeviceSettings
)
