/*
 * Sealed device state whose only case, Present, carries a Device.
 */
package a_plugin

internal sealed class DeviceState {
  data class Present(val device: Device) : DeviceState()
}
