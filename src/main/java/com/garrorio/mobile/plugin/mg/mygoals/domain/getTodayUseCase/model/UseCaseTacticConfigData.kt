/*
 * One config entry whose fields are all optional. Weekdays defaults to an empty list, and times
 * are plain strings.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model

data class UseCaseTacticConfigData(
    val maxCalories: Int? = null,
    val minCalories: Int? = null,
    val fromTime: String? = null,
    val toTime: String? = null,
    val type: UseCaseTacticConfigDataType? = null,
    val weekdays: List<Int> = emptyList()
)
