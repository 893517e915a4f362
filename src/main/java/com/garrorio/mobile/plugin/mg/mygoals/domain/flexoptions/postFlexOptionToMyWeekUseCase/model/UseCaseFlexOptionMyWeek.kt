/*
 * Immutable value holding an id, a meal time string and a Long planned day.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postFlexOptionToMyWeekUseCase.model

data class UseCaseFlexOptionMyWeek(
    val id: String,
    val mealTime: String,
    val plannedDay: Long
)
