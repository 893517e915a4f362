/*
 * Pairs a date, kept as a string, with an integer value as one trend sample.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models

data class UseCaseRegenerationTrendPoint(
    val date: String,
    val value: Int
)
