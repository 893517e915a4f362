/*
 * Holds one config entry: optional calorie bounds, a time window kept as strings, a type and
 * weekday numbers.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models

/**
 * Every field has a default, so an empty entry has null bounds and no weekdays.
 */
data class UseCaseOverviewTacticConfigData(
    val maxCalories: Int? = null,
    val minCalories: Int? = null,
    val fromTime: String? = null,
    val toTime: String? = null,
    val type: UseCaseOverviewTacticConfigType? = null,
    val weekdays: List<Int> = listOf(),
)
