/*
 * Holds the dishes list and image string that toUseCaseIdentify copies from IdentifyDto.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisPhotoUseCase.models

data class UseCaseIdentify(
    val dishes: List<String>,
    val image: String,
)
