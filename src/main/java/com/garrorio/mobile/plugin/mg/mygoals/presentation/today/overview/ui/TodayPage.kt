/*
 * Holds the state of one day's overview screen and derives display values from it: calorie status,
 * the calorie figure to show, a localized date label and whether a meal suggestion slider appears.
 * Every derived value is a getter, so it is recomputed from the constructor fields on each read.
 * The calorie getters all read the consumed, planned and goal numbers of dailyCalories, and the
 * slider rule builds on the per-meal lookup.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

import a_plugin.Logger2
import android.text.format.DateFormat
import android.util.Log
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.RecipeGoalScore
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseFoodVariety
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealTimes
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseTrackedMeal
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.UiMeal
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

data class TodayPage(
    val date: LocalDate,
    val isFastingDay: Boolean = false,
    val aiSummaryTitle: String = "",
    val aiSummaryDescription: String? = null,
    val topAiSummaryTitle: String? = null,
    val topAiSummaryDescription: String? = null,
    val isLoading: Boolean = false,
    val isLoadError: Boolean = false,
    val dailyCalories: DailyCalories? = null,
    val trackedMeal: List<UseCaseTrackedMeal> = emptyList(),
    val breakfast: List<UiMeal> = emptyList(),
    val lunch: List<UiMeal> = emptyList(),
    val dinner: List<UiMeal> = emptyList(),
    val other: List<UiMeal> = emptyList(),
    val mealSuggestions: List<MealSuggestionCard> = emptyList(),
    val mainMealsToShow: List<UseCaseMealTimes> = emptyList(),
    val additionalMealTimesToShow: List<UseCaseMealTimes> = emptyList(),
    val behaviorTactic: List<BehaviorTactic>? = null,
    val foodVarietyToday: UseCaseFoodVariety? = null,
) {
    /**
     * Order matters: a missing or non-positive goal gives EMPTY first, then a reached goal wins
     * even with nothing planned. Example: goal 2000, consumed 500, planned 1600 gives 2100 > 2000,
     * so PLANNED_EXCEEDING; with planned 1000 it is ON_TRACK.
     */
    val dailyCaloriesStatus: DailyCaloriesStatus
        get() {
            val consumed = dailyCalories?.consumedCalories.orZero()
            val planned = dailyCalories?.plannedCalories.orZero()
            val goal = dailyCalories?.goalCalories
            return when {
                goal == null || goal <= 0 -> DailyCaloriesStatus.EMPTY
                consumed >= goal -> DailyCaloriesStatus.REACHED
                planned <= 0 -> DailyCaloriesStatus.EMPTY
                consumed + planned > goal -> DailyCaloriesStatus.PLANNED_EXCEEDING
                else -> DailyCaloriesStatus.ON_TRACK
            }
        }

    /**
     * Null only when dailyCalories is null. Example: consumed 800, planned 600, goal 2000 shows
     * 1400; once consumed reaches the goal, planned calories are left out.
     */
    val displayedCalories: Int?
        get() = dailyCalories?.let { calories ->
            if (isConsumedGoalReached) {
                calories.consumedCalories
            } else {
                calories.consumedCalories.orZero() + calories.plannedCalories.orZero()
            }
        }

    /**
     * A missing consumed value or goal gives false, whereas the status getter treats a missing
     * consumed value as zero.
     */
    val isConsumedGoalReached: Boolean
        get() {
            val consumed = dailyCalories?.consumedCalories ?: return false
            val goal = dailyCalories.goalCalories ?: return false
            return consumed >= goal
        }

    val hasAnyMealPlanned: Boolean
        get() = breakfast.isNotEmpty() || lunch.isNotEmpty() || dinner.isNotEmpty() || other.isNotEmpty()

    /**
     * A blank title counts as absent, and nothing shows while loading or after a load error.
     */
    val hasTopAiSummary: Boolean
        get() = !isLoading && !isLoadError && !topAiSummaryTitle.isNullOrBlank()

    /**
     * Today's label leaves out the weekday and other days include it, both in the default locale's
     * best pattern. On a formatting failure the error is logged and null is returned.
     */
    val formattedDate: String?
        get() {
            val locale: Locale = Locale.getDefault()
            val pattern = if (date == LocalDate.now()) {
                DateFormat.getBestDateTimePattern(locale, "MMMd")
            } else {
                DateFormat.getBestDateTimePattern(locale, "EEEEMMMd")
            }

            return try {
                date.format(DateTimeFormatter.ofPattern(pattern, locale))
            } catch (error: Exception) {
                Logger2.log(Log.ERROR, "Failed to format local date according to choosen pattern: $this ${error.message}", null)
                null
            }
        }

    val isToday: Boolean
        get() = date.isEqual(LocalDate.now())

    data class MealSuggestionCard(
        val flexOptionId: String,
        val recipeId: String,
        val title: String,
        val imageUrl: String,
        val goalScore: RecipeGoalScore?,
        val calories: Int? = null,
        val mealTimes: List<UseCaseMealTimes> = emptyList(),
    )

    /**
     * The when has no else branch, so it covers every meal time; the other list is never returned
     * here.
     */
    fun mealsFor(mealTime: UseCaseMealTimes): List<UiMeal> = when (mealTime) {
        UseCaseMealTimes.BREAKFAST -> breakfast
        UseCaseMealTimes.LUNCH -> lunch
        UseCaseMealTimes.DINNER -> dinner
    }

    /**
     * Additional meal times always get the slider, while main meal times get it only while they
     * have no entries. Example: LUNCH in mainMealsToShow with one logged meal gives false.
     */
    fun shouldShowSuggestionSlider(mealTime: UseCaseMealTimes): Boolean {
        val mealHasEntries = mealsFor(mealTime).isNotEmpty()
        return mealTime in additionalMealTimesToShow || (mealTime in mainMealsToShow && !mealHasEntries)
    }
}
