/*
 * Only holds the given DeviceSettings as notificationCenterRepository; it declares no other
 * members.
 */
package a_plugin

internal class NotificationCenterProvider(val notificationCenterRepository: DeviceSettings)
