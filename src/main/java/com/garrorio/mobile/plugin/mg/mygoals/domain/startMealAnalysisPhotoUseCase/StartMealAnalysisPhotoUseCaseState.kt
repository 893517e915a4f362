/*
 * Three possible results: Loading carries nothing, Failure carries a message, and Success carries
 * the analysis id with the identified dishes and image.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisPhotoUseCase

import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisPhotoUseCase.models.UseCaseIdentify

sealed class StartMealAnalysisPhotoUseCaseState {
    object Loading : StartMealAnalysisPhotoUseCaseState()

    data class Failure(val message: String) : StartMealAnalysisPhotoUseCaseState()

    data class Success(val mealAnalysisId: String, val identify: UseCaseIdentify) : StartMealAnalysisPhotoUseCaseState()
}
