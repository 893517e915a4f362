package com.garrorio.mobile.plugin.mg.mygoals.data.goalfit.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO for GoalFit Fast Fact item.
 */
@Serializable
data class FastFactDto(
    val criterion: String? = null,
    val label: String? = null,
    val rating: GoalFitScoreDto? = null,
    @SerialName("show_to_user") val showToUser: Boolean? = null,
)
