/*
 * Maps one UseCaseDashboard from the domain layer into the UI state of each dashboard section.
 * Each public function reads only its own part of the dashboard and marks the result as not
 * loading. Private helpers turn fractions into whole percents, meals into UiMeal, day counts into
 * seven day cells and scores into MealFit. The functions keep no state of their own, but the day
 * cells compare against the current date, so the same input can map differently on another day.
 * Only the active tactics mapping needs an outside collaborator, UiThresholdsCalculator.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.mediator

import android.net.Uri
import com.garrorio.mobile.plugin.mg.mygoals.common.extensions.addImageTransformation
import com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.model.UseCaseCookedMeals
import com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.model.UseCaseDashboard
import com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.model.UseCaseDays
import com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.model.UseCaseFoodBalance
import com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.model.UseCaseGoalFit
import com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.model.UseCaseMeal
import com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.model.UseCaseThresholds
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.ActiveTacticsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.calculator.UiThresholdsCalculator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.MealFit
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.UiMeal
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.cookedmeals.UiDayOfWeek
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.foodbalance.UiFoodTypeGoal
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealsUiState
import com.garrorio.mobile.plugin.template.R
import kotlinx.datetime.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

// Extension functions for single-purpose type conversions
fun UseCaseDashboard.toCookingInsightsUiState(): CookingInsightsUiState = CookingInsightsUiState(
    mealImpact = this.overallFraction.toImpactPercent(),
    cookedMealsUiState = this.cookedMeals.toCookedMealsUiState(),
    goalFitUiState = this.goalFit.toGoalFitUiState(),
    foodBalanceUiState = this.foodBalance.toFoodBalanceUiState(),
    isLoading = false
)

/**
 * Maps every goal-fit meal, while the goal-fit section in the cooking insights keeps only the
 * first three. Both lists come from the same source in the same order.
 */
fun UseCaseDashboard.toMealsUiState(): MealsUiState = MealsUiState(
    meals = this.goalFit.meals.map { it.toUiMeal() },
    isLoading = false
)

/**
 * Builds the single calorie-deficit card. The description text and goal label are computed here,
 * and the bar position and threshold marks are left to the calculator.
 */
fun UseCaseDashboard.toActiveTacticsUiState(uiThresholdsCalculator: UiThresholdsCalculator): ActiveTacticsUiState {
    // The min, max, value and thresholds are all passed to the calculator as Float, so any
    // precision beyond Float is lost there.
    val calorieDeficit = this.activeTactics.calorieDeficit
    val thresholds = calorieDeficit.thresholds
    return ActiveTacticsUiState(
        calorieDeficitUiState = ActiveTacticsUiState.CalorieDeficitUiState(
            descriptionLabel = calorieDeficit.value.toCalorieDeficitDescription(thresholds),
            goalLabel = "Goal: ${thresholds.optimal.toInt()}-${thresholds.high.toInt()}",
            currentCalorieValue = uiThresholdsCalculator.normalizeCurrentCalorieDeficitValue(
                min = calorieDeficit.min.toFloat(),
                max = calorieDeficit.max.toFloat(),
                value = calorieDeficit.value.toFloat()
            ),
            uiThresholds = uiThresholdsCalculator.calculateUiThresholds(
                min = calorieDeficit.min.toFloat(),
                max = calorieDeficit.max.toFloat(),
                lowThreshold = thresholds.low.toFloat(),
                optimalThreshold = thresholds.optimal.toFloat(),
                highThreshold = thresholds.high.toFloat(),
                veryHighThreshold = thresholds.veryHigh.toFloat()
            )
        ),
        isLoading = false
    )
}

private fun Double.toCalorieDeficitDescription(thresholds: UseCaseThresholds): String =
    when {
        this < thresholds.low -> "You are well below your ideal calorie intake."
        this < thresholds.optimal -> "You are slightly below your ideal calorie intake."
        // The branches assume low < optimal <= high <= veryHigh, and the first match wins. With
        // low 300, optimal 500, high 700 and veryHigh 900, a value of 300 reads "slightly below",
        // 500 and 700 read "within", 900 reads "slightly above" and 901 reads "well above".
        this <= thresholds.high -> "You are within your ideal calorie intake."
        this <= thresholds.veryHigh -> "You are slightly above your ideal calorie intake."
        else -> "You are well above your ideal calorie intake."
    }

/**
 * Multiplier used by toPercent to scale a fraction to whole percent.
 */
private const val PERCENT_MULTIPLIER = 100.0
private const val MAX_FRACTION = 1.0
private const val MIN_FRACTION = 0.0

/**
 * Clamps the fraction to 0..1 before converting, so 1.3 shows as 100 and -0.2 as 0. NaN passes
 * through coerceIn unchanged, and its "NaN" text then makes toBigDecimal throw
 * NumberFormatException.
 */
private fun Double.toImpactPercent(): Int {
    val clamped = coerceIn(minimumValue = MIN_FRACTION, maximumValue = MAX_FRACTION)
    return clamped.toPercent()
}

/**
 * The whole percent of a fraction, truncated, read as its digits give it: multiplied as a double, 0.29 * 100 is
 * 28.99.. and read 28; a Float such as 0.7f is not widened first (0.69999998).
 */
internal fun Number.toPercent(): Int = (toString().toBigDecimal() * PERCENT_MULTIPLIER.toBigDecimal()).toInt()

/**
 * Unlike mealImpact, section percentages are not clamped: a fraction of 1.25 shows as
 * "125%", and 0.999 truncates to "99%".
 */
private fun UseCaseCookedMeals.toCookedMealsUiState(): CookingInsightsUiState.CookedMealsUiState {
    return CookingInsightsUiState.CookedMealsUiState(
        cookedMealsProgressPercentage = "${fraction.toPercent()}%",
        current = current,
        goal = goal,
        uiDayOfWeeks = days.toUiDayOfWeeks()
    )
}

/**
 * take(3) returns all meals when there are fewer than three. Show-all turns on only from four
 * meals: with 3 meals the flag is false, and with 4 it is true while three are still listed.
 */
private fun UseCaseGoalFit.toGoalFitUiState(): CookingInsightsUiState.GoalFitUiState = 
    CookingInsightsUiState.GoalFitUiState(
        goalFitProgressPercentage = "${fraction.toPercent()}%",
        fractionGoals = fractionGoals,
        dashboardMealList = meals.take(n = 3)
            .map { it.toUiMeal() },
        isShowAllEnabled = meals.size > 3
    )

/**
 * Always yields exactly three entries, in the order carbs, protein, fats. The value and goal
 * bounds are truncated whole percents, while achievedGoal, goalRangeStart and goalRangeDifference
 * stay raw fractions as Float. For example, a goal of 0.4 to 0.55 gives 40 and 55, a start of 0.4f
 * and a width of about 0.15f. If the max is below the min, the width is negative.
 */
private fun UseCaseFoodBalance.toFoodBalanceUiState(): CookingInsightsUiState.FoodBalanceUiState {
    return CookingInsightsUiState.FoodBalanceUiState(
        foodBalanceProgressPercentage = "${fraction.toPercent()}%",
        uiFoodTypeGoals = listOf(
            UiFoodTypeGoal(
                foodTypeValue = carbsFraction.currentFraction.toPercent(),
                foodTypeLabel = R.string.tmde_mobile_mygoals_dashboard_section_foodbalance_label_carbs,
                goalMinFraction = carbsFraction.goalMinFraction.toPercent(),
                goalMaxFraction = carbsFraction.goalMaxFraction.toPercent(),
                achievedGoal = carbsFraction.currentFraction.toFloat(),
                goalRangeStart = carbsFraction.goalMinFraction.toFloat(),
                goalRangeDifference = (carbsFraction.goalMaxFraction - carbsFraction.goalMinFraction).toFloat()
            ),
            UiFoodTypeGoal(
                foodTypeValue = proteinFraction.currentFraction.toPercent(),
                foodTypeLabel = R.string.tmde_mobile_mygoals_dashboard_section_foodbalance_label_proteins,
                goalMinFraction = proteinFraction.goalMinFraction.toPercent(),
                goalMaxFraction = proteinFraction.goalMaxFraction.toPercent(),
                achievedGoal = proteinFraction.currentFraction.toFloat(),
                goalRangeStart = proteinFraction.goalMinFraction.toFloat(),
                goalRangeDifference = (proteinFraction.goalMaxFraction - proteinFraction.goalMinFraction).toFloat()
            ),
            UiFoodTypeGoal(
                foodTypeValue = fatsFraction.currentFraction.toPercent(),
                foodTypeLabel = R.string.tmde_mobile_mygoals_dashboard_section_foodbalance_label_fats,
                goalMinFraction = fatsFraction.goalMinFraction.toPercent(),
                goalMaxFraction = fatsFraction.goalMaxFraction.toPercent(),
                achievedGoal = fatsFraction.currentFraction.toFloat(),
                goalRangeStart = fatsFraction.goalMinFraction.toFloat(),
                goalRangeDifference = (fatsFraction.goalMaxFraction - fatsFraction.goalMinFraction).toFloat()
            )
        )
    )
}

/**
 * Today is read once, using the system clock and default time zone, so all seven cells compare
 * against the same day.
 */
private fun UseCaseDays.toUiDayOfWeeks(): List<UiDayOfWeek> {
    val today = LocalDate.now().dayOfWeek
    
    fun getDayOfWeekUi(dayOfWeek: DayOfWeek, count: Int): UiDayOfWeek {
        // Converts by enum name, which works because both DayOfWeek enums name their days MONDAY
        // through SUNDAY.
        val javaDay = java.time.DayOfWeek.valueOf(dayOfWeek.name)
        // The label is the narrow name in the device locale, such as "T" for both Tuesday and
        // Thursday in English. A count of zero or less leaves the day uncooked.
        return UiDayOfWeek(
            label = javaDay.getDisplayName(
                TextStyle.NARROW, 
                Locale.getDefault()
            ),
            isCooked = count > 0,
            isToday = javaDay == today,
            cookedCount = count,
            dayOfWeek = dayOfWeek
        )
    }

    // The list always starts on Monday, whatever the locale's first day of the week.
    return listOf(
        getDayOfWeekUi(DayOfWeek.MONDAY, mon),
        getDayOfWeekUi(DayOfWeek.TUESDAY, tue),
        getDayOfWeekUi(DayOfWeek.WEDNESDAY, wed),
        getDayOfWeekUi(DayOfWeek.THURSDAY, thu),
        getDayOfWeekUi(DayOfWeek.FRIDAY, fri),
        getDayOfWeekUi(DayOfWeek.SATURDAY, sat),
        getDayOfWeekUi(DayOfWeek.SUNDAY, sun)
    )
}

/**
 * Only meals that are not logged get their image decoded and transformed. For logged meals, the
 * image is passed through as is.
 */
private fun UseCaseMeal.toUiMeal(): UiMeal = UiMeal(
    id = id,
    recipeId = recipeId,
    url = if (logged.not()) {
        // Percent-escapes in the image are decoded before the transformation arguments are added.
        Uri.decode(image)?.addImageTransformation("80x80", "3x")
    } else {
        image
    },
    title = name,
    isLogged = logged,
    mealFit = healthinessScore.toMealFit(),
    source = source
)

/**
 * Matching ignores case, because Kotlin's lowercase() is locale-invariant, so "GREEN" maps to
 * GREAT. An empty or unknown score falls back to MODERATE.
 */
private fun String.toMealFit() = when (lowercase()) {
    "red" -> MealFit.POOR
    "yellow" -> MealFit.MODERATE
    "green" -> MealFit.GREAT
    else -> MealFit.MODERATE
}
