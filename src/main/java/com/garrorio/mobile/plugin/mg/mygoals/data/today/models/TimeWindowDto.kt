/*
 * Serializable time window whose bounds stay as raw strings, unparsed.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.today.models

import kotlinx.serialization.Serializable

@Serializable
data class TimeWindowDto(
    val fromTime: String,
    val toTime: String,
)
