/*
 * Serializable calorie-deficit bounds, current value and thresholds; each absent field decodes to
 * 0.0 or a default ThresholdsDto().
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.models

import kotlinx.serialization.Serializable

@Serializable
data class CalorieDeficitDto(
    val max: Double = 0.0,
    val min: Double = 0.0,
    val thresholds: ThresholdsDto = ThresholdsDto(),
    val value: Double = 0.0
)
