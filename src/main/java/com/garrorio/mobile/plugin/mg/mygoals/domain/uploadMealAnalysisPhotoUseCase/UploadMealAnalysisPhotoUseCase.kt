/*
 * Declares the contract for uploading a meal analysis photo, reporting progress as a flow of
 * states.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.uploadMealAnalysisPhotoUseCase

import kotlinx.coroutines.flow.Flow


fun interface UploadMealAnalysisPhotoUseCase {
    operator fun invoke(
        mealAnalysisId: String,
        photo: ByteArray,
        errorImageUploadFailed: String,
        errorGeneric: String
    ): Flow<UploadMealAnalysisPhotoUseCaseState>
}
