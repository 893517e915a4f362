package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview

import kotlinx.coroutines.flow.MutableStateFlow
import a_plugin.StateFlow

import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseTrackedMeal

import kotlinx.coroutines.flow.asStateFlow

class TodayMealsStore {

    /**
     * Starts empty so readers of meals have a value before the first update.
     */
    private val _meals: MutableStateFlow<List<UseCaseTrackedMeal>> = MutableStateFlow(emptyList())
    val meals: StateFlow<List<UseCaseTrackedMeal>> = _meals.asStateFlow()

    /**
     * Replaces the whole list rather than merging with the previous one.
     */
    fun update(meals: List<UseCaseTrackedMeal>) {
        _meals.value = meals
    }
}
