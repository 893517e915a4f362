/*
 * Immutable snapshot of one day's goal data; only the date is required, so a day can be built from
 * its date alone, with every other section absent or empty.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model

/**
 * Unlike the other lists, activeBehaviorTactics defaults to null, so "absent" and "empty" remain
 * distinct states.
 */
data class UseCaseToday(
    val date: String,
    val dailyCalories: UseCaseDailyCalories? = null,
    val mainMeals: List<UseCaseMealTimes> = emptyList(),
    val mealPlan: UseCaseMealPlan? = null,
    val trackedMeals: List<UseCaseTrackedMeal> = emptyList(),
    val aiMessage: UseCaseAiMessage? = null,
    val mealSuggestions: List<UseCaseMealSuggestionItem> = emptyList(),
    val isFastingDay: Boolean = false,
    val tactic: UseCaseTactic? = null,
    val activeBehaviorTactics: List<UseCaseBehaviorTactic>? = null,
    val foodVarietyToday: UseCaseFoodVariety? = null
)
