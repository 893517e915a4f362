/*
 * Pairs a payload with a long time value in milliseconds. Neither field can be reassigned.
 */
package a_plugin

class PayloadEnvelope(
    val payload: Payload,
    val timeMillis: Long
)
