/*
 * Carries one tactic setting: optional calorie bounds, time strings, weekday integers and a type
 * tag. Every field has a default, so any subset may be set.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model

data class OverviewTacticConfigData(
    val maxCalories: Int? = null,
    val minCalories: Int? = null,
    val fromTime: String? = null,
    val toTime: String? = null,
    val type: OverviewTacticConfigType? = null,
    val weekdays: List<Int> = emptyList()
)
