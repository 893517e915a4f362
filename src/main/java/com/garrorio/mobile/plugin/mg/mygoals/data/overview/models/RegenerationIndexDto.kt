package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models

import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.RegenerationBandDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.RegenerationPendingReasonDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.RegenerationStateDto
import kotlinx.serialization.Serializable

// Only state and mealsConsumedThisWeek are required; the other keys fall back to their defaults.
@Serializable
data class RegenerationIndexDto(
    val state: RegenerationStateDto,
    val mealsConsumedThisWeek: Int,
    val pendingReason: RegenerationPendingReasonDto? = null,
    val value: Int? = null,
    val band: RegenerationBandDto? = null,
    val computedAt: String? = null,
    val windowWeeks: Int? = null,
    val twoWeeks: List<RegenerationTrendPointDto> = emptyList(),
    val sixMonths: List<RegenerationTrendPointDto> = emptyList(),
    val twelveMonths: List<RegenerationTrendPointDto> = emptyList()
)
