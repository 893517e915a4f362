package com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisPhotoUseCase

import a_plugin.rq4

interface StartMealAnalysisPhotoUseCase {
    /**
     * The caller supplies the three error message texts instead of this use case.
     */
    operator fun invoke(
        photo: ByteArray,
        errorNoMealDetected: String,
        errorPhotoUploadFailed: String,
        errorGeneric: String,
    ): rq4<StartMealAnalysisPhotoUseCaseState>
}
