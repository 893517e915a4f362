/*
 * Holds one sample meal impact score for the composable previews.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.mealimpact

internal data class MealImpactPreviewData(
    val impact: Int,
)
