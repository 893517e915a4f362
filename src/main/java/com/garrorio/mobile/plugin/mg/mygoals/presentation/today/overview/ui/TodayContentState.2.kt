package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.RecipeGoalScore
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseBehaviorTactic
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseDailyCalories
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealSuggestionItem
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseToday
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseTrafficLightScore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.toUiMeal
import java.time.LocalDate

private const val TODAY_PAGES_COUNT = 4

/**
 * The default date is read on each call, not once.
 */
internal fun emptyTodayPage(date: LocalDate = LocalDate.now()): TodayPage {
    return TodayPage(
        date = date,
        isFastingDay = false,
        message = "",
        description = null,
        dailyCalories = null
    )
}

/**
 * Gives one placeholder page per consecutive day: index 0 is today and index 3 is three days
 * later.
 */
internal fun todayPagesEmptyState(today: LocalDate = LocalDate.now()): List<TodayPage> {
    return List(TODAY_PAGES_COUNT) { index ->
        emptyTodayPage(today.plusDays(index.toLong()))
    }
}

internal fun Int?.orZero() = this ?: 0

/**
 * Unknown tactic ids, and sugarFreeTimesOfDay without a time window, yield null, which toTodayPage
 * then drops through mapNotNull.
 */
internal fun UseCaseBehaviorTactic.toBehaviorTactic(): BehaviorTactic? = when {
    tacticId == "sugarFreeDays" -> BehaviorTactic.SugarFreeDay
    tacticId == "sugarFreeTimesOfDay" && timeWindow != null -> BehaviorTactic.SugarFreeMorning(timeWindow)
    tacticId == "nonProcessedDays" -> BehaviorTactic.CleanFoodDay
    else -> null
}


internal fun UseCaseDailyCalories.toDailyCalories(): DailyCalories {
    return DailyCalories(
        consumed = consumedKcal,
        planned = plannedKcal,
        goal = goalKcal
    )
}

internal fun UseCaseMealSuggestionItem.toMealSuggestionCard(): TodayPage.MealSuggestionCard {
    return TodayPage.MealSuggestionCard(
        flexOptionId = flexOptionId,
        recipeId = recipeId,
        recipeName = title,
        imageLink = imageUrl.orEmpty(),
        recipeGoalScore = goalScore?.toRecipeGoalScore(),
        cookingTimeMinutes = calories,
        mealTime = mealTimes
    )
}

/**
 * Exhaustive over the enum, so a new score value fails compilation until it is mapped here.
 */
private fun UseCaseTrafficLightScore.toRecipeGoalScore(): RecipeGoalScore = when (this) {
    UseCaseTrafficLightScore.GREEN -> RecipeGoalScore.GREEN
    UseCaseTrafficLightScore.YELLOW -> RecipeGoalScore.YELLOW
    UseCaseTrafficLightScore.RED -> RecipeGoalScore.RED
}

/**
 * Builds on fallbackPage, so fields not set here, such as message and description, keep the
 * fallback's values. An unparsable date keeps the fallback date instead of failing, and a blank AI
 * title or body becomes null.
 */
internal fun UseCaseToday.toTodayPage(fallbackPage: TodayPage = emptyTodayPage()): TodayPage {
    return fallbackPage.copy(
        date = runCatching { LocalDate.parse(date) }.getOrDefault(fallbackPage.date),
        isFastingDay = isFastingDay,
        topAiSummaryTitle = aiMessage?.title?.takeIf { it.isNotBlank() },
        topAiSummaryDescription = aiMessage?.body?.takeIf { it.isNotBlank() },
        isLoading = false,
        hasError = false,
        dailyCalories = dailyCalories?.toDailyCalories(),
        trackedMeals = trackedMeals,
        breakfastMeals = mealPlan?.breakfast?.map { it.toUiMeal() }.orEmpty(),
        lunchMeals = mealPlan?.lunch?.map { it.toUiMeal() }.orEmpty(),
        dinnerMeals = mealPlan?.dinner?.map { it.toUiMeal() }.orEmpty(),
        otherMeals = mealPlan?.other?.map { it.toUiMeal() }.orEmpty(),
        mealSuggestions = mealSuggestions.map { it.toMealSuggestionCard() },
        mainMeals = mainMeals,
        behaviorTactics = activeBehaviorTactics?.mapNotNull { it.toBehaviorTactic() },
        foodCategoriesEaten = foodVarietyToday
    )
}

/**
 * A missing title becomes an empty message, while a missing description stays null.
 */
internal fun TodayPage.toTopAiSummaryPage(): TodayPage {
    return copy(
        message = topAiSummaryTitle ?: "",
        description = topAiSummaryDescription
    )
}
