/*
 * Models what a program-previews request reports: loading, success with the preview list, or an
 * error with a message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramPreviewsUseCase.model

import com.garrorio.mobile.plugin.mg.mygoals.domain.program.model.UseCaseProgramPreview

/**
 * Because the class is sealed, a when over it can be exhaustive across these three states.
 */
sealed class ProgramPreviewsUseCaseState {
    object Loading : ProgramPreviewsUseCaseState()

    data class Success(val previews: List<UseCaseProgramPreview>) : ProgramPreviewsUseCaseState()

    data class Error(val errorMessage: String) : ProgramPreviewsUseCaseState()
}
