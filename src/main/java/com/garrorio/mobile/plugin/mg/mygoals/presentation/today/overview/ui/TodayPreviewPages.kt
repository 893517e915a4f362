/*
 * Builds two sample TodayPage values from fixed data, one for a fasting day and one for a
 * non-fasting day, so a filled-in page can be shown without loaded data. Both read their title and
 * description from string resources and use the same calorie figures. They differ in the boolean
 * flag, the strings and which optional lists they fill.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

import android.annotation.SuppressLint

import androidx.compose.runtime.Composable

import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.RecipeGoalScore
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealTimes
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseTimeWindow
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.MealFit
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.UiMeal
import com.garrorio.mobile.plugin.template.R

import java.time.LocalDate

@SuppressLint("NewApi")
@Composable
fun fastingDayPage(
    date: LocalDate = LocalDate.now(),
) = TodayPage(
    date,
    true,
    R.string.tmde_mobile_mygoals_today_mealplan_emptystate_title.getString(),
    R.string.tmde_mobile_mygoals_today_mealplan_emptystate_description.getString(),
    dailyCalories =
        DailyCalories(
            burned = 0,
            allowance = 1800,
            remaining = 1800,
        ),
    sugarFreeMorningTactic =
        listOf(
            BehaviorTactic.SugarFreeMorning(
                UseCaseTimeWindow("06:00", "12:00"),
            ),
        ),
)

/**
 * Non-fasting sample: passes false with the lunch add-flex-option strings. It fills two breakfast
 * meals and one each for lunch, dinner and snack, with mixed fit ratings, plus a single
 * 450-calorie breakfast suggestion card rated RED.
 */
@SuppressLint("NewApi")
@Composable
fun nonFastingDayPage(
    date: LocalDate = LocalDate.now(),
) = TodayPage(
    date,
    false,
    R.string.tmde_mobile_mygoals_today_mealplan_addflexoption_title_lunch.getString(),
    R.string.tmde_mobile_mygoals_today_mealplan_addflexoption_description.getString(),
    dailyCalories =
        DailyCalories(
            burned = 0,
            allowance = 1800,
            remaining = 1800,
        ),
    flexBreakfast =
        listOf(
            UiMeal("1", name = "Grilled Chicken Salad", isSelected = false, fit = MealFit.GREAT),
            UiMeal("1", name = "Egg with Avocado Toast", isSelected = false, fit = MealFit.GREAT),
        ),
    flexLunch = listOf(UiMeal("1", name = "Hamburger with Fries", isSelected = false, fit = MealFit.POOR)),
    flexDinner = listOf(UiMeal("1", name = "Salmon with Veggies", isSelected = false, fit = MealFit.MODERATE)),
    flexSnack = listOf(UiMeal("1", name = "Protein Shake", isSelected = false, fit = MealFit.GREAT)),
    flexOptions =
        listOf(
            TodayPage.MealSuggestionCard(
                id = "1",
                recipeId = "1",
                name = "Quinoa Salad with Chickpeas",
                imageUrl = "https://example.com/images/quinoa_salad.jpg",
                rating = RecipeGoalScore.RED,
                calories = 450,
                mealTimes = listOf(UseCaseMealTimes.BREAKFAST),
            ),
        ),
)
