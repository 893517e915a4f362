/*
 * Supplies five sample scores, 1, 25, 50, 75 and 100, so each parameterised preview renders once
 * per score across the gauge range.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.mealimpact

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class MealImpactPreviewProvider : PreviewParameterProvider<MealImpactPreviewData> {
    override val values =
        sequenceOf(
            MealImpactPreviewData(1),
            MealImpactPreviewData(25),
            MealImpactPreviewData(50),
            MealImpactPreviewData(75),
            MealImpactPreviewData(100),
        )
}
