/*
 * Loading is emitted first, then one Success carrying the analysis id or one Failure whose message
 * may be null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.addAdditionalPhotoInformationUseCase

sealed class PhotoInformationUseCaseState {
    object Loading : PhotoInformationUseCaseState()

    data class Success(
        val mealAnalysisId: String,
    ) : PhotoInformationUseCaseState()

    data class Failure(
        val message: String?,
    ) : PhotoInformationUseCaseState()
}
