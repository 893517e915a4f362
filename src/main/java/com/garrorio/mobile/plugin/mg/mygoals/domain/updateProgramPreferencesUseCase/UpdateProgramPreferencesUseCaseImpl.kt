/*
 * Saves a program's preference answers through the repository and reports progress as a flow:
 * Loading first, then either Success or Failure. The domain answers are turned into a post DTO
 * just before the repository call. Any answer that fails conversion is left out, and the update
 * still goes ahead.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase

import a_plugin.LinkResult
import a_plugin.Outcome

import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.repository.ProgramPreferencesRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.models.UseCaseProgramPreferenceAnswers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Only the preferences repository is needed; all conversion and state mapping happen here.
 */
internal class UpdateProgramPreferencesUseCaseImpl(
    private val programPreferencesRepository: ProgramPreferencesRepository
) : UpdateProgramPreferencesUseCase {

    /**
     * The function returns a cold flow, so no request is made until a collector starts, and each
     * new collection sends the request again.
     */
    override suspend operator fun invoke(
        programId: String,
        answers: UseCaseProgramPreferenceAnswers
    ): Flow<UpdateProgramPreferencesUseCaseState> = flow {
        // Loading is emitted before the suspending repository call, so a collector can show
        // progress while the request is pending.
        emit(UpdateProgramPreferencesUseCaseState.Loading)

        // Conversion happens here, so input whose answers all fail to map still sends a request,
        // with an empty preferenceAnswers list.
        val result = programPreferencesRepository.updatePreferences(
            programId = programId,
            answers = answers.toProgramPreferencesAnswersPostDto()
        )

        // Every failure ends as Failure with a message. Any MappedFailure gets the same fixed text
        // whatever link state it holds, and an exception without a message falls back to a generic
        // one.
        when (result) {
            is Outcome.Success -> emit(UpdateProgramPreferencesUseCaseState.Success)
            is Outcome.Failure.MappedFailure -> when (result.error as LinkResult) {
                is LinkResult.NotFound,
                is LinkResult.TemplatedLinkError,
                is LinkResult.Error -> emit(
                    UpdateProgramPreferencesUseCaseState.Failure(
                        message = "Link couldn't resolve"
                    )
                )
            }
            is Outcome.Failure.ExceptionFailure -> emit(
                UpdateProgramPreferencesUseCaseState.Failure(
                    message = result.exception.message ?: "Something went wrong"
                )
            )
        }
    }
}
