/*
 * Holds the screen state for a pager of day pages, along with helpers that build empty pages and
 * map use-case models into page and card models. By default the state has four empty pages
 * starting today. Its derived properties read from the current page index and fall back to an
 * empty page when the index is out of range. toTodayPage lays loaded data over a fallback page,
 * and toTopAiSummaryPage then copies the top AI summary fields into the displayed summary fields.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.RecipeGoalScore
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseBehaviorTactic
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseDailyCalories
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealSuggestionItem
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealTimes
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseToday
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseTrafficLightScore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.UiMeal
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.toUiMeal
import java.time.LocalDate

/**
 * Every field has a default, so a bare constructor gives index 0 over four empty pages with no
 * sheet, menu, picker or dialog shown.
 */
data class TodayContentState(
    val currentPageIndex: Int = 0,
    val pages: List<TodayPage> = todayPagesEmptyState(),
    val isLoadError: Boolean = false,
    val isNotYetImplementedToastVisible: Boolean = false,
    val choosingFlexOptionId: String? = null,
    val bottomSheetVisible: Boolean = false,
    val mealForContextMenu: UiMeal? = null,
    val mealTimeForContextMenu: MealTime? = null,
    val mealUpdateState: MealUpdateState? = null,
    val mealDeletionState: MealDeletionState? = null,
    val scrollToMealTime: UseCaseMealTimes? = null,
    val deleteConfirmationVisible: Boolean = false,
    val isMealItemActionSheetVisible: Boolean = false,
    val isMoveDatePickerVisible: Boolean = false,
) {
    /**
     * Safely access the current page. Returns an empty page if the index is out of bounds.
     */
    val currentPage: TodayPage
        get() = if (currentPageIndex in pages.indices) {
            pages[currentPageIndex]
        } else {
            emptyTodayPage()
        }
    val pagesCount: Int get() = pages.size
    /**
     * With four pages, index 3 gives 3 < 3, which is false, so the last page has no next page; for
     * an empty list the bound is -1.
     */
    val isNextPageAvailable: Boolean get() = currentPageIndex < pagesCount - 1
    /**
     * Only indexes above 0 report a previous page, so a negative index also reports none.
     */
    val isPreviousPageAvailable: Boolean get() = currentPageIndex > 0
    val isAddingFlexOption: Boolean get() = choosingFlexOptionId != null
    /**
     * Reads through currentPage, so an out-of-range index yields the empty page's loading flag.
     */
    val isLoading: Boolean get() = currentPage.isLoading
}

/**
 * Number of pages the default empty state creates.
 */
private const val TODAY_PAGES_COUNT = 4

/**
 * The date defaults to the system's current day; the summary title is empty text, and omitted
 * fields take TodayPage's own defaults.
 */
internal fun emptyTodayPage(date: LocalDate = LocalDate.now()): TodayPage {
    return TodayPage(
        date = date,
        isFastingDay = false,
        aiSummaryTitle = "",
        aiSummaryDescription = null,
        dailyCalories = null
    )
}

internal fun todayPagesEmptyState(today: LocalDate = LocalDate.now()): List<TodayPage> {
    // Page i gets today plus i days, so starting on a Monday the pages cover Monday through
    // Thursday.
    return List(TODAY_PAGES_COUNT) { index ->
        emptyTodayPage(today.plusDays(index.toLong()))
    }
}

/**
 * Maps null to 0 and passes any other value through unchanged.
 */
internal fun Int?.orZero() = this ?: 0

/**
 * Unrecognised tactic ids give null, so callers that use mapNotNull drop them.
 */
internal fun UseCaseBehaviorTactic.toBehaviorTactic(): BehaviorTactic? = when {
    tacticId == "sugarFreeDays" -> BehaviorTactic.SugarFreeDay
    // A sugar-free time-of-day tactic without a time window falls through to the else branch and
    // yields null.
    tacticId == "sugarFreeTimesOfDay" && timeWindow != null -> BehaviorTactic.SugarFreeMorning(timeWindow)
    tacticId == "nonProcessedDays" -> BehaviorTactic.CleanFoodDay
    else -> null
}


internal fun UseCaseDailyCalories.toDailyCalories(): DailyCalories {
    return DailyCalories(
        consumedCalories = consumedKcal,
        plannedCalories = plannedKcal,
        goalCalories = goalKcal
    )
}

/**
 * A missing image URL becomes empty text, while a missing goal score stays null.
 */
internal fun UseCaseMealSuggestionItem.toMealSuggestionCard(): TodayPage.MealSuggestionCard {
    return TodayPage.MealSuggestionCard(
        flexOptionId = flexOptionId,
        recipeId = recipeId,
        title = title,
        imageUrl = imageUrl.orEmpty(),
        goalScore = goalScore?.toRecipeGoalScore(),
        calories = calories,
        mealTimes = mealTimes
    )
}

/**
 * The when has no else branch, so it compiles only while these three cases cover every score
 * value; a new value needs a branch here.
 */
private fun UseCaseTrafficLightScore.toRecipeGoalScore(): RecipeGoalScore = when (this) {
    UseCaseTrafficLightScore.GREEN -> RecipeGoalScore.GREEN
    UseCaseTrafficLightScore.YELLOW -> RecipeGoalScore.YELLOW
    UseCaseTrafficLightScore.RED -> RecipeGoalScore.RED
}

/**
 * Builds on fallbackPage, so fields not set here, such as the AI summary title and description, keep the
 * fallback's values. An unparsable date keeps the fallback date instead of failing, and a blank AI
 * title or body becomes null.
 */
internal fun UseCaseToday.toTodayPage(fallbackPage: TodayPage = emptyTodayPage()): TodayPage {
    // The loading and error flags are both reset to false, and a missing meal plan leaves every
    // meal slot empty; behaviorTactic stays null rather than empty when no tactics are given.
    return fallbackPage.copy(
        date = runCatching { LocalDate.parse(date) }.getOrDefault(fallbackPage.date),
        isFastingDay = isFastingDay,
        topAiSummaryTitle = aiMessage?.title?.takeIf { it.isNotBlank() },
        topAiSummaryDescription = aiMessage?.body?.takeIf { it.isNotBlank() },
        isLoading = false,
        isLoadError = false,
        dailyCalories = dailyCalories?.toDailyCalories(),
        trackedMeal = trackedMeals,
        breakfast = mealPlan?.breakfast?.map { it.toUiMeal() }.orEmpty(),
        lunch = mealPlan?.lunch?.map { it.toUiMeal() }.orEmpty(),
        dinner = mealPlan?.dinner?.map { it.toUiMeal() }.orEmpty(),
        other = mealPlan?.other?.map { it.toUiMeal() }.orEmpty(),
        mealSuggestions = mealSuggestions.map { it.toMealSuggestionCard() },
        mainMealsToShow = mainMeals,
        behaviorTactic = activeBehaviorTactics?.mapNotNull { it.toBehaviorTactic() },
        foodVarietyToday = foodVarietyToday
    )
}

/**
 * A null top title becomes empty text, matching an empty page, while the description is copied as
 * it is, null included.
 */
internal fun TodayPage.toTopAiSummaryPage(): TodayPage {
    return copy(
        aiSummaryTitle = topAiSummaryTitle ?: "",
        aiSummaryDescription = topAiSummaryDescription
    )
}
