/*
 * Kotlinx serializable recipe slider payload combining an action, a list of recipes and a text;
 * its property names serve as the serialized keys.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models

import kotlinx.serialization.Serializable

@Serializable
data class RecipeSliderContent(
    val action: RecipeSliderAction,
    val recipes: List<DailyGuidanceRecipe>,
    val text: String
)
