/*
 * Serializable holder for the calorie-deficit tactic; a missing field decodes to an all-default
 * CalorieDeficitDto.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.models

import kotlinx.serialization.Serializable

@Serializable
data class ActiveTacticsDto(
    val calorieDeficit: CalorieDeficitDto = CalorieDeficitDto()
)
