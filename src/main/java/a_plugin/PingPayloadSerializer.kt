/*
 * Serializable ping record with id, sequence number and emission time in microseconds, under a
 * fixed serial name.
 */
package a_plugin

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garrorio.mobile.core.internal.plugins.communication.stresstest.state.models.PingPayload")
data class PingPayload(val id: String, val seq: Long, val emittedAtUs: Long)
