/*
 * Holds a DeviceSettings reference; the class body declares nothing else.
 */
package a_plugin

class SetNotificationCenterItemAsInvokedUseCase(val repository: DeviceSettings) {
}
