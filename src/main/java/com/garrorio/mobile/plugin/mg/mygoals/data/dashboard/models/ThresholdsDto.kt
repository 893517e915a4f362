/*
 * Four threshold levels decoded with kotlinx.serialization; any field missing from the input falls
 * back to 0.0.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.models

import kotlinx.serialization.Serializable

@Serializable
data class ThresholdsDto(
    val high: Double = 0.0,
    val low: Double = 0.0,
    val optimal: Double = 0.0,
    val veryHigh: Double = 0.0
)
