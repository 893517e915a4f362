package com.garrorio.mobile.plugin.mg.mygoals.data.goalfit.models

import kotlinx.serialization.Serializable

/**
 * DTO for Approach object.
 */
@Serializable
data class ApproachDto(
    val tactics: List<TacticDto> = emptyList()
)
