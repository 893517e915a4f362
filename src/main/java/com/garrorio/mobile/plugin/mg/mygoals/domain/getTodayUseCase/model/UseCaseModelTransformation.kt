/*
 * Converts the data-layer Today DTO tree into the use-case model tree. The only public entry is
 * toToday, and every other function here is a private helper it reaches directly or through
 * another helper. Enum conversions use exhaustive when blocks with no else branch. Adding a
 * constant to any DTO enum therefore stops compilation until it is mapped here. A nullable DTO
 * part stays null in the result. The one exception is a suggestion's mealTimes, where null becomes
 * an empty list.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model

import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.AiMessageDto
import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.BehaviorTacticDto
import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.CookedMealTrackedItemDto
import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.DailyCaloriesDto
import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.FoodVarietyCategoryDto
import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.FoodVarietyCategoryKeyDto
import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.FoodVarietyDto
import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.LoggedRecipeTrackedItemDto
import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.MealPlanDto
import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.MealSuggestionItemDto
import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.MealTimesDto
import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.PlannedRecipePlanItemDto
import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.TacticCategoryDto
import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.TacticConfigDataDto
import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.TacticConfigDataTypeDto
import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.TacticConfigDto
import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.TacticDto
import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.TimeWindowDto
import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.TodayDto
import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.TrackedMealItemDto
import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.TrafficLightScoreDto

/**
 * The title is copied unchanged, while a null body becomes an empty string, so consumers never see
 * a null body.
 */
private fun AiMessageDto.toAiMessage() = UseCaseAiMessage(title, body.orEmpty())

/**
 * A tactic with no time window keeps a null timeWindow rather than getting a default window.
 */
private fun BehaviorTacticDto.toBehaviorTactic(): UseCaseBehaviorTactic =
    UseCaseBehaviorTactic(
        tacticId = tacticId,
        timeWindow = timeWindow?.toTimeWindow(),
    )

private fun DailyCaloriesDto.toDailyCalories(): UseCaseDailyCalories =
    UseCaseDailyCalories(
        consumedKcal = consumedKcal,
        plannedKcal  = plannedKcal,
        goalKcal     = goalKcal,
    )

/**
 * Categories are converted one by one in their original order. An empty DTO list yields an empty
 * list.
 */
private fun FoodVarietyDto.toFoodVariety(): UseCaseFoodVariety =
    UseCaseFoodVariety(
        categories = categories.map { it.toFoodVarietyCategory() },
    )

private fun FoodVarietyCategoryDto.toFoodVarietyCategory(): UseCaseFoodVarietyCategory =
    UseCaseFoodVarietyCategory(
        consumedCount = consumedCount,
        plannedCount  = plannedCount,
        key           = key.toFoodVarietyCategoryKey(),
    )

/**
 * There is only one key today. Because the when has no else branch, any new DTO key must get a
 * mapping here before the code compiles.
 */
private fun FoodVarietyCategoryKeyDto.toFoodVarietyCategoryKey(): UseCaseFoodVarietyCategoryKey =
    when (this) {
        FoodVarietyCategoryKeyDto.FRUITS_AND_VEGETABLES -> UseCaseFoodVarietyCategoryKey.FRUITS_AND_VEGETABLES
    }

/**
 * Arguments are positional, in the order breakfast, dinner, lunch, other. They must line up with
 * UseCaseMealPlan's parameter order, because swapping two List arguments of the same type would
 * still compile.
 */
private fun MealPlanDto.toMealPlan() =
    UseCaseMealPlan(
        breakfast.map { it.toPlannedRecipePlanItem() },
        dinner.map { it.toPlannedRecipePlanItem() },
        lunch.map { it.toPlannedRecipePlanItem() },
        other.map { it.toPlannedRecipePlanItem() },
    )

/**
 * A null mealTimes becomes an empty list, while a null goalScore stays null. The positional
 * arguments must follow UseCaseMealSuggestionItem's parameter order.
 */
private fun MealSuggestionItemDto.toMealSuggestionItem() =
    UseCaseMealSuggestionItem(
        calories,
        flexOptionId,
        goalScore?.toTrafficLightScore(),
        imageUrl,
        mealTimes?.map { it.toMealTimes() }.orEmpty(),
        recipeId,
        title
    )

/**
 * This exhaustive mapping is shared by Today's mainMeals and each suggestion's mealTimes.
 */
private fun MealTimesDto.toMealTimes(): UseCaseMealTimes =
    when (this) {
        MealTimesDto.BREAKFAST -> UseCaseMealTimes.BREAKFAST
        MealTimesDto.LUNCH     -> UseCaseMealTimes.LUNCH
        MealTimesDto.DINNER    -> UseCaseMealTimes.DINNER
    }

/**
 * The positional order calories, goalScore, imageUrl, mealId, recipeId, source, title matches
 * UseCasePlannedRecipePlanItem's declared parameter order.
 */
private fun PlannedRecipePlanItemDto.toPlannedRecipePlanItem() =
    UseCasePlannedRecipePlanItem(
        calories,
        goalScore?.toTrafficLightScore(),
        imageUrl,
        mealId,
        recipeId,
        source,
        title
    )

/**
 * The category is always converted, while a missing config stays null.
 */
private fun TacticDto.toTactic(): UseCaseTactic =
    UseCaseTactic(
        category    = category.toTacticCategory(),
        config      = config?.toTacticConfig(),
        description = description,
        iconId      = iconId,
        id          = id,
        title       = title,
    )

private fun TacticCategoryDto.toTacticCategory(): UseCaseTacticCategory =
    when (this) {
        TacticCategoryDto.N_TACTIC -> UseCaseTacticCategory.N_TACTIC
        TacticCategoryDto.B_TACTIC -> UseCaseTacticCategory.B_TACTIC
    }

/**
 * Each config data entry is converted in order, and the title is copied as is.
 */
private fun TacticConfigDto.toTacticConfig(): UseCaseTacticConfig =
    UseCaseTacticConfig(
        data  = data.map { it.toTacticConfigData() },
        title = title,
    )

/**
 * All fields are copied unchanged except type, which is converted and stays null when the DTO has
 * no type.
 */
private fun TacticConfigDataDto.toTacticConfigData(): UseCaseTacticConfigData =
    UseCaseTacticConfigData(
        maxCalories = maxCalories,
        minCalories = minCalories,
        fromTime    = fromTime,
        toTime      = toTime,
        type        = type?.toTacticConfigDataType(),
        weekdays    = weekdays,
    )

private fun TacticConfigDataTypeDto.toTacticConfigDataType(): UseCaseTacticConfigDataType =
    when (this) {
        TacticConfigDataTypeDto.CALORIE_RANGE     -> UseCaseTacticConfigDataType.CALORIE_RANGE
        TacticConfigDataTypeDto.WEEKDAY_SELECTION -> UseCaseTacticConfigDataType.WEEKDAY_SELECTION
        TacticConfigDataTypeDto.TIME_WINDOW       -> UseCaseTacticConfigDataType.TIME_WINDOW
    }

/**
 * The arguments are positional, fromTime then toTime.
 */
private fun TimeWindowDto.toTimeWindow(): UseCaseTimeWindow =
    UseCaseTimeWindow(
        fromTime,
        toTime
    )

/**
 * The list fields mainMeals, trackedMeals and mealSuggestions are always mapped, and mealPlan is
 * always converted. activeBehaviorTactics keeps the difference between null and empty: a null DTO
 * list gives null, and an empty list gives an empty list. For example, a DTO with dailyCalories,
 * aiMessage and tactic all null yields a UseCaseToday with those three fields null.
 */
fun TodayDto.toToday() = UseCaseToday(
    date,
    dailyCalories?.toDailyCalories(),
    mainMeals.map { it.toMealTimes() },
    mealPlan.toMealPlan(),
    trackedMeals.map { it.toTrackedMeal() },
    aiMessage?.toAiMessage(),
    mealSuggestions.map { it.toMealSuggestionItem() },
    isFastingDay,
    tactic?.toTactic(),
    activeBehaviorTactics?.map { it.toBehaviorTactic() },
    foodVarietyToday?.toFoodVariety()
)

/**
 * Each subtype fixes its own source string and isLogged flag. Cooked meals never carry a
 * mealAnalysisId, and logged recipes never carry a cookedMealId. With no else branch, a new
 * subtype must be handled here before this compiles.
 */
private fun TrackedMealItemDto.toTrackedMeal() =
    when (this) {
        is CookedMealTrackedItemDto -> UseCaseTrackedMeal(
            cookedMealId = cookedMealId,
            title = title,
            mealAnalysisId = null,
            source = "evromex",
            recipeId = recipeId,
            imageUrl = imageUrl,
            calories = calories,
            goalScore = goalScore?.toTrafficLightScore(),
            isLogged = false,
        )

        is LoggedRecipeTrackedItemDto -> UseCaseTrackedMeal(
            cookedMealId = null,
            title = title,
            mealAnalysisId = mealAnalysisId,
            source = "meal_analysis",
            recipeId = recipeId,
            imageUrl = imageUrl,
            calories = calories,
            goalScore = goalScore?.toTrafficLightScore(),
            isLogged = true,
        )
    }

/**
 * Traffic-light scores are converted the same way for suggestions, planned recipes and tracked
 * meals.
 */
private fun TrafficLightScoreDto.toTrafficLightScore(): UseCaseTrafficLightScore =
    when (this) {
        TrafficLightScoreDto.GREEN  -> UseCaseTrafficLightScore.GREEN
        TrafficLightScoreDto.YELLOW -> UseCaseTrafficLightScore.YELLOW
        TrafficLightScoreDto.RED    -> UseCaseTrafficLightScore.RED
    }
