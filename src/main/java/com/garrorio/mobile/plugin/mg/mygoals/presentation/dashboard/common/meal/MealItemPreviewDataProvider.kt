package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal

import a_plugin.aq9

class MealItemPreviewDataProvider : aq9<UiMeal> {
    /**
     * One preview per sample, in the order GREAT, MODERATE, POOR.
     */
    override val values = sequenceOf(
        mealItemOnePreviewData,
        mealItemTwoPreviewData,
        mealItemThreePreviewData,
    )

    fun getDisplayName(index: Int): String? = null
}
