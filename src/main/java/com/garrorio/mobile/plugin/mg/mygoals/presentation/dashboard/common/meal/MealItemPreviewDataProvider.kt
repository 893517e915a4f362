/*
 * Feeds the three meal samples, in order, to parameterized Compose previews.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal

import androidx.compose.ui.tooling.preview.PreviewParameterProvider


class MealItemPreviewDataProvider : PreviewParameterProvider<UiMeal> {
    override val values = sequenceOf(
        mealItemOnePreviewData,
        mealItemTwoPreviewData,
        mealItemThreePreviewData,
    )

    /**
     * Null leaves each preview labelled by the tool's default.
     */
    override fun getDisplayName(index: Int): String? = null
}
