/*
 * Wraps the preferences repository in a cold flow that emits Loading and then one result state for
 * each collection. The repository Outcome is turned into a Success that holds the converted
 * preferences, or into a Failure that holds display text.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase

import a_plugin.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.repository.ProgramPreferencesRepository

public class GetProgramPreferencesUseCaseImpl(
    private val programPreferencesRepository: ProgramPreferencesRepository,
) : GetProgramPreferencesUseCase {

    /**
     * Emits loading first, then a success or failure state based on the repository outcome.
     */
    override suspend fun invoke(programId: String): Flow<GetProgramPreferencesUseCaseState> = flow {
        // Loading goes out before the repository call, so collectors see it while getPreferences
        // suspends.
        emit(GetProgramPreferencesUseCaseState.Loading)

        // Runs inside the flow builder, so each collection repeats the call, not the invoke call
        // itself.
        val outcome = programPreferencesRepository.getPreferences(programId = programId)
        val state = when (outcome) {
            is Outcome.Success -> {
                GetProgramPreferencesUseCaseState.Success(
                    useCaseProgramPreferences = outcome.value.toUseCaseProgramPreferences(),
                )
            }

            // Every kind of error maps to the same message.
            is Outcome.Failure.MappedFailure -> {
                GetProgramPreferencesUseCaseState.Failure(
                    message = "Link couldn't resolve",
                )
            }

            is Outcome.Failure.ExceptionFailure -> {
                // Uses a generic text when the exception has no message.
                GetProgramPreferencesUseCaseState.Failure(
                    message = outcome.exception.message ?: "Something went wrong",
                )
            }
        }
        // The when is an expression assigned to a val, so it handles every Outcome case. An
        // exception thrown by the repository reaches the collector instead of a state.
        emit(state)
    }
}
