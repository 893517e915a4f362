/*
 * Declares how a program's preference answers are saved, with progress reported as a flow of
 * states that callers collect.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase

import kotlinx.coroutines.flow.Flow

import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.models.UseCaseProgramPreferenceAnswers

interface UpdateProgramPreferencesUseCase {
    suspend operator fun invoke(
        programId: String,
        answers: UseCaseProgramPreferenceAnswers
    ): Flow<UpdateProgramPreferencesUseCaseState>
}
