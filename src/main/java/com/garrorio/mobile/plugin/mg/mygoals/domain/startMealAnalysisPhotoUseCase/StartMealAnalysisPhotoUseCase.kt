/*
 * Declares the photo analysis entry point, called like a function with the photo bytes and three
 * error message strings, and returning a flow of states.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisPhotoUseCase

import kotlinx.coroutines.flow.Flow


interface StartMealAnalysisPhotoUseCase {
    operator fun invoke(
        photo: ByteArray,
        errorNoMealDetected: String,
        errorPhotoUploadFailed: String,
        errorGeneric: String,
    ): Flow<StartMealAnalysisPhotoUseCaseState>
}
