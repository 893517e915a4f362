/*
 * Internal serializable shape of a toast. When durationInMillis is absent on decoding, it falls
 * back to 4000.
 */
package com.garrorio.mobile.plugin.mg.mygoals.hostcommunication.messagestate

import kotlinx.serialization.Serializable

@Serializable
internal data class SerializableToastData(
    val id: String,
    val message: String,
    val type: String,
    val durationInMillis: Long = 4_000L,
)
