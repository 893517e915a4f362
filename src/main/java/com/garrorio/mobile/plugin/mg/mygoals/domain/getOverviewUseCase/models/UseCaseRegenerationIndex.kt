/*
 * Describes a regeneration index. It has a required state and this week's meal count, optional
 * pending reason, value, band, computation time and window length, and three trend series of dated
 * points.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models

import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseRegenerationBand
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseRegenerationPendingReason
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseRegenerationState

/**
 * Only state and mealsConsumedThisWeek must be given. Every other field defaults to null or an
 * empty list, so an instance can be built from those two alone.
 */
data class UseCaseRegenerationIndex(
    val state: UseCaseRegenerationState,
    val mealsConsumedThisWeek: Int,
    val pendingReason: UseCaseRegenerationPendingReason? = null,
    val value: Int? = null,
    val band: UseCaseRegenerationBand? = null,
    val computedAt: String? = null,
    val windowWeeks: Int? = null,
    val twoWeeks: List<UseCaseRegenerationTrendPoint> = emptyList(),
    val sixMonths: List<UseCaseRegenerationTrendPoint> = emptyList(),
    val twelveMonths: List<UseCaseRegenerationTrendPoint> = emptyList()
)
