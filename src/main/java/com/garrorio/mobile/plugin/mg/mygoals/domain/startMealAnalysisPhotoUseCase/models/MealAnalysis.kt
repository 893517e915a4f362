/*
 * Same two fields as UseCaseIdentify: a dishes list and an image string.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisPhotoUseCase.models

data class MealAnalysis(
    val dishes: List<String>,
    val image: String,
)
