/*
 * Describes one choice in a photo-source sheet: an icon, its label, and the
 * MealAnalysisPhotoSource it selects.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables

import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisPhotoSource

internal data class PhotoSourceSheetOption(
    val icon: Int,
    val label: String,
    val source: MealAnalysisPhotoSource,
)
