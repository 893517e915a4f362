/*
 * Loading, Success carrying the confirmed image string, or Failure carrying a caller-supplied
 * message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.uploadMealAnalysisPhotoUseCase

sealed class UploadMealAnalysisPhotoUseCaseState {
    data object Loading : UploadMealAnalysisPhotoUseCaseState()
    data class Success(val image: String) : UploadMealAnalysisPhotoUseCaseState()
    data class Failure(val message: String) : UploadMealAnalysisPhotoUseCaseState()
}
