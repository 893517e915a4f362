/*
 * Declares the app's common drawables for Compose Multiplatform resources: one lazily built
 * DrawableResource per image, each reached as an extension property on Res.drawable. Each property
 * delegates to a private factory. The factory pairs an id of the form "drawable:<name>" with
 * exactly one ResourceItem, whose path is the shared MD prefix, then "drawable/", then the file
 * name. No item carries qualifiers, so the same file serves every locale, density and theme.
 * _collectCommonMainDrawable0Resources reads every property once and files it under its bare name
 * in a map the caller passes in, which lets resources be looked up by string and builds all the
 * lazy values.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.garrorio.mobile.plugin.kmp_plugin.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ResourceItem

/**
 * Prefix of every ResourceItem path in this file. For example, balanced_meals resolves to
 * composeResources/com.garrorio.mobile.plugin.kmp_plugin.generated.resources/drawable/balanced_meals.xml.
 * The prefix has to match where the files sit in the packaged resources, or reading any of them
 * fails with a missing-file error.
 */
private const val MD: String = "composeResources/com.garrorio.mobile.plugin.kmp_plugin.generated.resources/"

/**
 * The DrawableResource is built on the first read and then cached by lazy. Its default
 * synchronized mode means concurrent first reads still share one instance, and every later read
 * returns that same object.
 */
internal val Res.drawable.achievement: DrawableResource by lazy { achievementItemSet() }

/**
 * Builds the resource from its id and a set of variants; here the set holds a single ResourceItem.
 * That item has an empty qualifier set, so it matches any environment, then the file path, then -1
 * for both offset and size. Those -1 values tell the library to read the whole file rather than a
 * slice of a packed one.
 */
private fun achievementItemSet() = DrawableResource(
    id = "drawable:achievement",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/achievement.xml", -1, -1
        ),
    )
)

/**
 * The id suffix, the property name and the collector's map key all read balanced_meals, and they
 * have to stay equal for a lookup by name to reach this file.
 */
internal val Res.drawable.balanced_meals: DrawableResource by lazy { balancedMealsItemSet() }

private fun balancedMealsItemSet() = DrawableResource(
    id = "drawable:balanced_meals",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/balanced_meals.xml", -1, -1
        ),
    )
)

internal val Res.drawable.basic_recipes: DrawableResource by lazy { basicRecipesItemSet() }

private fun basicRecipesItemSet() = DrawableResource(
    id = "drawable:basic_recipes",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/basic_recipes.xml", -1, -1
        ),
    )
)

internal val Res.drawable.calorie_deficit: DrawableResource by lazy { calorieDeficitItemSet() }

private fun calorieDeficitItemSet() = DrawableResource(
    id = "drawable:calorie_deficit",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/calorie_deficit.xml", -1, -1
        ),
    )
)

internal val Res.drawable.empty_illustration: DrawableResource by lazy { emptyIllustrationItemSet() }

private fun emptyIllustrationItemSet() = DrawableResource(
    id = "drawable:empty_illustration",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/empty_illustration.xml", -1, -1
        ),
    )
)

/**
 * The type and the lazy delegate are split over two lines only for length; the property behaves
 * like the one-line declarations.
 */
internal val Res.drawable.empty_state_monitoring_illustration: DrawableResource
        by lazy { emptyStateMonitoringIllustrationItemSet() }

private fun emptyStateMonitoringIllustrationItemSet() = DrawableResource(
    id = "drawable:empty_state_monitoring_illustration",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/empty_state_monitoring_illustration.xml", -1, -1
        ),
    )
)

internal val Res.drawable.fasting_days: DrawableResource by lazy { fastingDaysItemSet() }

private fun fastingDaysItemSet() = DrawableResource(
    id = "drawable:fasting_days",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/fasting_days.xml", -1, -1
        ),
    )
)

/**
 * This item points at a .png, while achievement and many others point at .xml. painterResource
 * picks the decoder from the path's extension, so .xml files load as vector drawables and this one
 * loads as a bitmap. Renaming or converting the file means changing the extension in this path as
 * well.
 */
internal val Res.drawable.fruit_and_vegetable: DrawableResource by lazy { fruitAndVegetableItemSet() }

private fun fruitAndVegetableItemSet() = DrawableResource(
    id = "drawable:fruit_and_vegetable",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/fruit_and_vegetable.png", -1, -1
        ),
    )
)

internal val Res.drawable.go_shopping: DrawableResource by lazy { goShoppingItemSet() }

private fun goShoppingItemSet() = DrawableResource(
    id = "drawable:go_shopping",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/go_shopping.xml", -1, -1
        ),
    )
)

internal val Res.drawable.ic_fasting_day: DrawableResource by lazy { icFastingDayItemSet() }

private fun icFastingDayItemSet() = DrawableResource(
    id = "drawable:ic_fasting_day",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/ic_fasting_day.xml", -1, -1
        ),
    )
)

internal val Res.drawable.ic_keyboard: DrawableResource by lazy { icKeyboardItemSet() }

private fun icKeyboardItemSet() = DrawableResource(
    id = "drawable:ic_keyboard",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/ic_keyboard.xml", -1, -1
        ),
    )
)

internal val Res.drawable.ic_meal_analyser: DrawableResource by lazy { icMealAnalyserItemSet() }

private fun icMealAnalyserItemSet() = DrawableResource(
    id = "drawable:ic_meal_analyser",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/ic_meal_analyser.xml", -1, -1
        ),
    )
)

/**
 * Although its name starts with ic_ like the vector icons around it, this item is a .png, so it is
 * drawn as a bitmap and scales as pixels rather than as paths.
 */
internal val Res.drawable.ic_mg_icon: DrawableResource by lazy { icMgIconItemSet() }

private fun icMgIconItemSet() = DrawableResource(
    id = "drawable:ic_mg_icon",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/ic_mg_icon.png", -1, -1
        ),
    )
)

internal val Res.drawable.ic_no_cooked_meals: DrawableResource by lazy { icNoCookedMealsItemSet() }

private fun icNoCookedMealsItemSet() = DrawableResource(
    id = "drawable:ic_no_cooked_meals",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/ic_no_cooked_meals.xml", -1, -1
        ),
    )
)

internal val Res.drawable.ic_not_fasting_day: DrawableResource by lazy { icNotFastingDayItemSet() }

private fun icNotFastingDayItemSet() = DrawableResource(
    id = "drawable:ic_not_fasting_day",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/ic_not_fasting_day.xml", -1, -1
        ),
    )
)

internal val Res.drawable.ic_schedule: DrawableResource by lazy { icScheduleItemSet() }

private fun icScheduleItemSet() = DrawableResource(
    id = "drawable:ic_schedule",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/ic_schedule.xml", -1, -1
        ),
    )
)

internal val Res.drawable.insights: DrawableResource by lazy { insightsItemSet() }

private fun insightsItemSet() = DrawableResource(
    id = "drawable:insights",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/insights.xml", -1, -1
        ),
    )
)

internal val Res.drawable.intermittent_fasting: DrawableResource by lazy { intermittentFastingItemSet() }

private fun intermittentFastingItemSet() = DrawableResource(
    id = "drawable:intermittent_fasting",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/intermittent_fasting.xml", -1, -1
        ),
    )
)

internal val Res.drawable.intuitive_eating: DrawableResource by lazy { intuitiveEatingItemSet() }

private fun intuitiveEatingItemSet() = DrawableResource(
    id = "drawable:intuitive_eating",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/intuitive_eating.xml", -1, -1
        ),
    )
)

internal val Res.drawable.journey: DrawableResource by lazy { journeyItemSet() }

private fun journeyItemSet() = DrawableResource(
    id = "drawable:journey",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/journey.xml", -1, -1
        ),
    )
)

internal val Res.drawable.keto_low_carb: DrawableResource by lazy { ketoLowCarbItemSet() }

private fun ketoLowCarbItemSet() = DrawableResource(
    id = "drawable:keto_low_carb",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/keto_low_carb.xml", -1, -1
        ),
    )
)

internal val Res.drawable.maintenance_task: DrawableResource by lazy { maintenanceTaskItemSet() }

private fun maintenanceTaskItemSet() = DrawableResource(
    id = "drawable:maintenance_task",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/maintenance_task.xml", -1, -1
        ),
    )
)

internal val Res.drawable.meal_analysis: DrawableResource by lazy { mealAnalysisItemSet() }

/**
 * meal_analysis is a bitmap with its own id and file. It is not a variant of ic_meal_analyser, and
 * it is not a variant of the fallback sizes below.
 */
private fun mealAnalysisItemSet() = DrawableResource(
    id = "drawable:meal_analysis",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/meal_analysis.png", -1, -1
        ),
    )
)

/**
 * The four meal_analysis_fallback sizes are separate resources, each with an empty qualifier set,
 * so the library never chooses between them by screen density. The caller picks a size by choosing
 * the property. Variants the library should choose among would instead sit together in one items
 * set, each with its own qualifiers.
 */
internal val Res.drawable.meal_analysis_fallback_large: DrawableResource
        by lazy { mealAnalysisFallbackLargeItemSet() }

private fun mealAnalysisFallbackLargeItemSet() = DrawableResource(
    id = "drawable:meal_analysis_fallback_large",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/meal_analysis_fallback_large.png", -1, -1
        ),
    )
)

internal val Res.drawable.meal_analysis_fallback_medium: DrawableResource
        by lazy { mealAnalysisFallbackMediumItemSet() }

private fun mealAnalysisFallbackMediumItemSet() = DrawableResource(
    id = "drawable:meal_analysis_fallback_medium",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/meal_analysis_fallback_medium.png", -1, -1
        ),
    )
)

internal val Res.drawable.meal_analysis_fallback_small: DrawableResource
        by lazy { mealAnalysisFallbackSmallItemSet() }

private fun mealAnalysisFallbackSmallItemSet() = DrawableResource(
    id = "drawable:meal_analysis_fallback_small",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/meal_analysis_fallback_small.png", -1, -1
        ),
    )
)

internal val Res.drawable.meal_analysis_fallback_supersmall: DrawableResource
        by lazy { mealAnalysisFallbackSupersmallItemSet() }

private fun mealAnalysisFallbackSupersmallItemSet() = DrawableResource(
    id = "drawable:meal_analysis_fallback_supersmall",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/meal_analysis_fallback_supersmall.png", -1, -1
        ),
    )
)

/**
 * The file name uses hyphens (meal-do-1.png), while the id, the property and the map key use
 * underscores. Because of this the path cannot be rebuilt from the name, and renaming either side
 * means editing this path by hand.
 */
internal val Res.drawable.meal_do_1: DrawableResource by lazy { mealDo1ItemSet() }

private fun mealDo1ItemSet() = DrawableResource(
    id = "drawable:meal_do_1",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/meal-do-1.png", -1, -1
        ),
    )
)

internal val Res.drawable.meal_do_2: DrawableResource by lazy { mealDo2ItemSet() }

private fun mealDo2ItemSet() = DrawableResource(
    id = "drawable:meal_do_2",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/meal-do-2.png", -1, -1
        ),
    )
)

internal val Res.drawable.meal_do_3: DrawableResource by lazy { mealDo3ItemSet() }

private fun mealDo3ItemSet() = DrawableResource(
    id = "drawable:meal_do_3",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/meal-do-3.png", -1, -1
        ),
    )
)

/**
 * There are four meal_dont entries but only three meal_do entries, so the two series cannot be
 * paired one to one by index.
 */
internal val Res.drawable.meal_dont_1: DrawableResource by lazy { mealDont1ItemSet() }

private fun mealDont1ItemSet() = DrawableResource(
    id = "drawable:meal_dont_1",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/meal-dont-1.png", -1, -1
        ),
    )
)

internal val Res.drawable.meal_dont_2: DrawableResource by lazy { mealDont2ItemSet() }

private fun mealDont2ItemSet() = DrawableResource(
    id = "drawable:meal_dont_2",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/meal-dont-2.png", -1, -1
        ),
    )
)

internal val Res.drawable.meal_dont_3: DrawableResource by lazy { mealDont3ItemSet() }

private fun mealDont3ItemSet() = DrawableResource(
    id = "drawable:meal_dont_3",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/meal-dont-3.png", -1, -1
        ),
    )
)

internal val Res.drawable.meal_dont_4: DrawableResource by lazy { mealDont4ItemSet() }

private fun mealDont4ItemSet() = DrawableResource(
    id = "drawable:meal_dont_4",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/meal-dont-4.png", -1, -1
        ),
    )
)

internal val Res.drawable.meal_tracking: DrawableResource by lazy { mealTrackingItemSet() }

private fun mealTrackingItemSet() = DrawableResource(
    id = "drawable:meal_tracking",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/meal_tracking.xml", -1, -1
        ),
    )
)

internal val Res.drawable.mediterranean_diet: DrawableResource by lazy { mediterraneanDietItemSet() }

private fun mediterraneanDietItemSet() = DrawableResource(
    id = "drawable:mediterranean_diet",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/mediterranean_diet.xml", -1, -1
        ),
    )
)

internal val Res.drawable.module_detail_preview: DrawableResource by lazy { moduleDetailPreviewItemSet() }

private fun moduleDetailPreviewItemSet() = DrawableResource(
    id = "drawable:module_detail_preview",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/module_detail_preview.png", -1, -1
        ),
    )
)

internal val Res.drawable.no_planned_meal_illustration: DrawableResource
        by lazy { noPlannedMealIllustrationItemSet() }

private fun noPlannedMealIllustrationItemSet() = DrawableResource(
    id = "drawable:no_planned_meal_illustration",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/no_planned_meal_illustration.xml", -1, -1
        ),
    )
)

internal val Res.drawable.plan_shopping: DrawableResource by lazy { planShoppingItemSet() }

private fun planShoppingItemSet() = DrawableResource(
    id = "drawable:plan_shopping",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/plan_shopping.xml", -1, -1
        ),
    )
)

internal val Res.drawable.plan_week: DrawableResource by lazy { planWeekItemSet() }

private fun planWeekItemSet() = DrawableResource(
    id = "drawable:plan_week",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/plan_week.xml", -1, -1
        ),
    )
)

/**
 * A .png bitmap. The resource with the _leading_accessory suffix below shares its name stem but
 * has its own id and its own .xml file.
 */
internal val Res.drawable.program_approach_tactic: DrawableResource by lazy { programApproachTacticItemSet() }

private fun programApproachTacticItemSet() = DrawableResource(
    id = "drawable:program_approach_tactic",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/program_approach_tactic.png", -1, -1
        ),
    )
)

/**
 * A vector (.xml) that is independent of program_approach_tactic. Loading one does not load the
 * other.
 */
internal val Res.drawable.program_approach_tactic_leading_accessory: DrawableResource
        by lazy { programApproachTacticLeadingAccessoryItemSet() }

private fun programApproachTacticLeadingAccessoryItemSet() = DrawableResource(
    id = "drawable:program_approach_tactic_leading_accessory",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/program_approach_tactic_leading_accessory.xml", -1, -1
        ),
    )
)

internal val Res.drawable.reflection: DrawableResource by lazy { reflectionItemSet() }

private fun reflectionItemSet() = DrawableResource(
    id = "drawable:reflection",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/reflection.xml", -1, -1
        ),
    )
)

internal val Res.drawable.review: DrawableResource by lazy { reviewItemSet() }

private fun reviewItemSet() = DrawableResource(
    id = "drawable:review",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/review.xml", -1, -1
        ),
    )
)

internal val Res.drawable.scale: DrawableResource by lazy { scaleItemSet() }

private fun scaleItemSet() = DrawableResource(
    id = "drawable:scale",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/scale.xml", -1, -1
        ),
    )
)

internal val Res.drawable.start_phase: DrawableResource by lazy { startPhaseItemSet() }

private fun startPhaseItemSet() = DrawableResource(
    id = "drawable:start_phase",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/start_phase.xml", -1, -1
        ),
    )
)

internal val Res.drawable.walking_activity: DrawableResource by lazy { walkingActivityItemSet() }

private fun walkingActivityItemSet() = DrawableResource(
    id = "drawable:walking_activity",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/walking_activity.xml", -1, -1
        ),
    )
)

internal val Res.drawable.water_hydration: DrawableResource by lazy { waterHydrationItemSet() }

private fun waterHydrationItemSet() = DrawableResource(
    id = "drawable:water_hydration",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/water_hydration.xml", -1, -1
        ),
    )
)

/**
 * The last factory in the file, a .png bitmap. Any drawable added after it also needs a matching
 * put in the collector below.
 */
internal val Res.drawable.weight_chart: DrawableResource by lazy { weightChartItemSet() }

private fun weightChartItemSet() = DrawableResource(
    id = "drawable:weight_chart",
    items = setOf(
        ResourceItem(
            setOf(),
            "${MD}drawable/weight_chart.png", -1, -1
        ),
    )
)

/**
 * Fills the given map from bare name to resource for every drawable in this file; the keys are
 * names like "achievement", not the "drawable:" ids. Each put reads a property, so one call builds
 * all the lazy resources at once. The map is not cleared first, so existing entries stay. put
 * replaces any value already stored under a key, so if another collector writes the same key into
 * the same map, the later call wins.
 */
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
    // After this line, map["achievement"] holds the same instance that every later read of
    // Res.drawable.achievement returns, because the lazy value is cached.
    map.put("achievement", Res.drawable.achievement)
    map.put("balanced_meals", Res.drawable.balanced_meals)
    map.put("basic_recipes", Res.drawable.basic_recipes)
    map.put("calorie_deficit", Res.drawable.calorie_deficit)
    map.put("empty_illustration", Res.drawable.empty_illustration)
    map.put("empty_state_monitoring_illustration", Res.drawable.empty_state_monitoring_illustration)
    map.put("fasting_days", Res.drawable.fasting_days)
    map.put("fruit_and_vegetable", Res.drawable.fruit_and_vegetable)
    map.put("go_shopping", Res.drawable.go_shopping)
    map.put("ic_fasting_day", Res.drawable.ic_fasting_day)
    map.put("ic_keyboard", Res.drawable.ic_keyboard)
    map.put("ic_meal_analyser", Res.drawable.ic_meal_analyser)
    map.put("ic_mg_icon", Res.drawable.ic_mg_icon)
    map.put("ic_no_cooked_meals", Res.drawable.ic_no_cooked_meals)
    map.put("ic_not_fasting_day", Res.drawable.ic_not_fasting_day)
    map.put("ic_schedule", Res.drawable.ic_schedule)
    map.put("insights", Res.drawable.insights)
    map.put("intermittent_fasting", Res.drawable.intermittent_fasting)
    map.put("intuitive_eating", Res.drawable.intuitive_eating)
    map.put("journey", Res.drawable.journey)
    map.put("keto_low_carb", Res.drawable.keto_low_carb)
    map.put("maintenance_task", Res.drawable.maintenance_task)
    map.put("meal_analysis", Res.drawable.meal_analysis)
    // The four fallback keys differ only by their size suffix. A lookup that builds the key from a
    // size label must use these exact spellings, including supersmall as one word.
    map.put("meal_analysis_fallback_large", Res.drawable.meal_analysis_fallback_large)
    map.put("meal_analysis_fallback_medium", Res.drawable.meal_analysis_fallback_medium)
    map.put("meal_analysis_fallback_small", Res.drawable.meal_analysis_fallback_small)
    map.put("meal_analysis_fallback_supersmall", Res.drawable.meal_analysis_fallback_supersmall)
    // The key is meal_do_1 even though the file is meal-do-1.png, so string lookups use
    // underscores only.
    map.put("meal_do_1", Res.drawable.meal_do_1)
    map.put("meal_do_2", Res.drawable.meal_do_2)
    map.put("meal_do_3", Res.drawable.meal_do_3)
    map.put("meal_dont_1", Res.drawable.meal_dont_1)
    map.put("meal_dont_2", Res.drawable.meal_dont_2)
    map.put("meal_dont_3", Res.drawable.meal_dont_3)
    map.put("meal_dont_4", Res.drawable.meal_dont_4)
    map.put("meal_tracking", Res.drawable.meal_tracking)
    map.put("mediterranean_diet", Res.drawable.mediterranean_diet)
    map.put("module_detail_preview", Res.drawable.module_detail_preview)
    map.put("no_planned_meal_illustration", Res.drawable.no_planned_meal_illustration)
    map.put("plan_shopping", Res.drawable.plan_shopping)
    map.put("plan_week", Res.drawable.plan_week)
    map.put("program_approach_tactic", Res.drawable.program_approach_tactic)
    map.put("program_approach_tactic_leading_accessory", Res.drawable.program_approach_tactic_leading_accessory)
    map.put("reflection", Res.drawable.reflection)
    map.put("review", Res.drawable.review)
    map.put("scale", Res.drawable.scale)
    map.put("start_phase", Res.drawable.start_phase)
    map.put("walking_activity", Res.drawable.walking_activity)
    map.put("water_hydration", Res.drawable.water_hydration)
    // The last entry. A drawable declared above without a matching put here stays reachable
    // through its property but never through the map.
    map.put("weight_chart", Res.drawable.weight_chart)
}
