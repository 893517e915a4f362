/*
 * Fetches program previews from the repository and reports them as a cold flow. It emits Loading
 * first, then either one Success holding the mapped previews or one Error holding a message.
 * Nothing runs until the flow is collected, and each collection repeats the fetch.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramPreviewsUseCase

import a_plugin.Outcome

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository.ProgramsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.toProgramPreview
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramPreviewsUseCase.model.ProgramPreviewsUseCaseState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class GetProgramPreviewsUseCaseImpl(
    private val programsRepository: ProgramsRepository
) : GetProgramPreviewsUseCase {

    override suspend fun invoke(): Flow<ProgramPreviewsUseCaseState> = flow {
        emit(ProgramPreviewsUseCaseState.Loading)

        // Both failure kinds end in Error. An exception without a message falls back to a generic
        // text.
        when (val result = programsRepository.getProgramPreviews()) {
            is Outcome.Success ->
                emit(ProgramPreviewsUseCaseState.Success(result.value.map { it.toProgramPreview() }))

            is Outcome.Failure.MappedFailure ->
                emit(ProgramPreviewsUseCaseState.Error("Link couldn't resolve"))

            is Outcome.Failure.ExceptionFailure ->
                emit(ProgramPreviewsUseCaseState.Error(result.exception.message ?: "Something went wrong"))
        }
    }
}
