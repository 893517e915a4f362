/*
 * Tag strings that UI tests use to find the header's chip and title.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights

object CookingInsightsHeaderTestTags {
    const val COOKING_INSIGHTS_CHIP_TAG = "cooking_insights_chip_tag"
    const val COOKING_INSIGHTS_TITLE_TAG = "cooking_insights_title_tag"
}
