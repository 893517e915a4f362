/*
 * Holds the DeviceSettings given as notificationCenterRepository and adds no behaviour.
 */
package a_plugin

class NotificationCenterUseCase(val notificationCenterRepository: DeviceSettings)
