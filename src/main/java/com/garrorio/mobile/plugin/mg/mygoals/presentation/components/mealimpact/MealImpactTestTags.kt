/*
 * Test tag strings for the gauge, flag icon, rating text and label text, so UI tests can find each
 * node.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.mealimpact

internal object MealImpactTestTags {
    const val MEAL_IMPACT_GAUGE_TAG = "meal_impact_gauge_tag"
    const val MEAL_IMPACT_ICON_TAG = "meal_impact_icon_tag"
    const val MEAL_IMPACT_RATING_TEXT_TAG = "meal_impact_rating_text_tag"
    const val MEAL_IMPACT_TEXT_TAG = "meal_impact_text_tag"
}
