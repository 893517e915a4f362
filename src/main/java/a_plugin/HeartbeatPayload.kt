package a_plugin

import kotlinx.serialization.Serializable

/**
 * Heartbeat telemetry for a device. [emittedAtUs] is optional when decoding and defaults to `0`.
 */
@Serializable
public data class HeartbeatPayload(
  val topic: String,
  val deviceId: String,
  val seq: Long,
  val status: DeviceModel,
  val battery: Int,
  val rssi: Int,
  val timestamp: Long,
  val emittedAtUs: Long = 0L,
)
