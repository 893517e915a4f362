/*
 * Converts the dashboard DTO tree into the matching use-case model tree, with one extension per
 * DTO type. toDashboard is the entry point; each converter copies scalar fields and hands nested
 * DTOs to the converter for that type, down to thresholds and nutrient fractions. The converters
 * hold no state and need no call order, and every value passes through unchanged.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.model

import com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.models.ActiveTacticsDto
import com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.models.CalorieDeficitDto
import com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.models.CookedMealsDto
import com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.models.DashboardDto
import com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.models.DaysDto
import com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.models.FoodBalanceDto
import com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.models.GoalFitDto
import com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.models.MealDto
import com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.models.NutrientFractionDto
import com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.models.ThresholdsDto

/**
 * Scalar fields pass through; each of the four nested sections uses its own converter.
 */
fun DashboardDto.toDashboard() =
    UseCaseDashboard(
        activeProgram = this.activeProgram,
        overallFraction = this.overallFraction,
        activeTactics = this.activeTactics.toUseCaseActiveTactics(),
        cookedMeals = this.cookedMeals.toUseCaseCookedMeals(),
        foodBalance = this.foodBalance.toUseCaseFoodBalance(),
        goalFit = this.goalFit.toUseCaseGoalFit(),
    )

/**
 * Builds the tactics model from the calorie deficit, which brings its thresholds along.
 */
fun ActiveTacticsDto.toUseCaseActiveTactics(): UseCaseActiveTactics =
    UseCaseActiveTactics(
        calorieDeficit = this.calorieDeficit.toUseCaseCalorieDeficit()
    )

fun CalorieDeficitDto.toUseCaseCalorieDeficit(): UseCaseCalorieDeficit =
    UseCaseCalorieDeficit(
        max = this.max,
        min = this.min,
        value = this.value,
        thresholds = this.thresholds.toUseCaseThresholds()
    )

/**
 * Current, goal and fraction are copied as given; fraction is not recomputed from current and
 * goal.
 */
fun CookedMealsDto.toUseCaseCookedMeals(): UseCaseCookedMeals =
    UseCaseCookedMeals(
        current = this.current,
        goal = this.goal,
        fraction = this.fraction,
        days = this.days.toUseCaseDays()
    )

fun DaysDto.toUseCaseDays(): UseCaseDays =
    UseCaseDays(
        mon = this.mon,
        tue = this.tue,
        wed = this.wed,
        thu = this.thu,
        fri = this.fri,
        sat = this.sat,
        sun = this.sun
    )

fun FoodBalanceDto.toUseCaseFoodBalance(): UseCaseFoodBalance =
    UseCaseFoodBalance(
        fraction = this.fraction,
        carbsFraction = this.carbsFraction.toUseCaseNutrientFraction(),
        fatsFraction = this.fatsFraction.toUseCaseNutrientFraction(),
        proteinFraction = this.proteinFraction.toUseCaseNutrientFraction()
    )

/**
 * Meals map one to one in list order; an empty list yields an empty list.
 */
fun GoalFitDto.toUseCaseGoalFit(): UseCaseGoalFit =
    UseCaseGoalFit(
        fraction = this.fraction,
        fractionGoals = this.fractionGoals,
        meals = this.meals.map(MealDto::toUseCaseMeal)
    )

/**
 * Every field, including recipeId, image and source, is passed explicitly, so the model's defaults
 * never apply here.
 */
fun MealDto.toUseCaseMeal(): UseCaseMeal =
    UseCaseMeal(
        id = this.id,
        recipeId = this.recipeId,
        logged = this.logged,
        name = this.name,
        healthinessScore = this.healthinessScore,
        image = this.image,
        source = this.source
    )

/**
 * Min and max goal fractions are copied without checking that min does not exceed max.
 */
fun NutrientFractionDto.toUseCaseNutrientFraction(): UseCaseNutrientFraction =
    UseCaseNutrientFraction(
        currentFraction = this.currentFraction,
        goalMinFraction = this.goalMinFraction,
        goalMaxFraction = this.goalMaxFraction
    )

/**
 * The four threshold levels are copied as is, with no check that they rise in order.
 */
fun ThresholdsDto.toUseCaseThresholds(): UseCaseThresholds =
    UseCaseThresholds(
        low = this.low,
        optimal = this.optimal,
        high = this.high,
        veryHigh = this.veryHigh
    )
