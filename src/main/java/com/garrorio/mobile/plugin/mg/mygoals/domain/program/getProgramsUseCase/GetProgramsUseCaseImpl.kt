/*
 * Loads the program list from the repository as a cold flow that emits Loading first, then one
 * Success or one Error. Each item of a successful outcome goes through toProgram, and each failure
 * becomes a message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramsUseCase

import a_plugin.LinkResult
import a_plugin.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository.ProgramsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.toProgram
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramsUseCase.model.ProgramsUseCaseState

class GetProgramsUseCaseImpl(private val programsRepository: ProgramsRepository) :
    GetProgramsUseCase {
    /**
     * Nothing runs until the flow is collected, and each collector repeats the repository call.
     */
    override suspend fun invoke(): Flow<ProgramsUseCaseState> = flow {
        emit(ProgramsUseCaseState.Loading)
        // An exception thrown by getPrograms itself is not caught and reaches the collector. Only
        // ExceptionFailure outcomes become Error, with a generic message when the exception's
        // message is null.
        when (val result = programsRepository.getPrograms()) {
            is Outcome.Success -> {
                // The list order is kept, and an empty list still yields Success.
                emit(ProgramsUseCaseState.Success(result.value.map { it.toProgram() }))
            }
            is Outcome.Failure.MappedFailure -> {
                // Every LinkResult kind maps to one message, so callers cannot tell them apart.
                // With no else branch, a new kind will not compile here until it is handled.
                val message = when (result.error as LinkResult) {
                    is LinkResult.NotFound,
                    is LinkResult.TemplatedLinkError,
                    is LinkResult.Error -> "Link couldn't resolve"
                }
                emit(ProgramsUseCaseState.Error(message))
            }
            is Outcome.Failure.ExceptionFailure -> emit(
                ProgramsUseCaseState.Error(
                    result.exception.message ?: "Something went wrong"
                )
            )
        }
    }
}
