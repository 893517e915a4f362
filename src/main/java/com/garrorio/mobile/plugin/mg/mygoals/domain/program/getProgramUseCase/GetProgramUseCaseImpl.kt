/*
 * Loads one program from ProgramsRepository and reports progress as a cold flow: Loading first,
 * then a Success or an Error. The repository is called only when the flow is collected, and each
 * new collection calls it again. On success, the repository value is mapped through toProgram.
 * Mapped link failures and exceptions both end as Error with a message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramUseCase

import a_plugin.LinkResult
import a_plugin.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository.ProgramsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.toProgram
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramUseCase.model.ProgramUseCaseState

class GetProgramUseCaseImpl(private val programsRepository: ProgramsRepository) : GetProgramUseCase {
    override suspend fun invoke(programId: String): Flow<ProgramUseCaseState> {
        return flow {
            emit(ProgramUseCaseState.Loading)
            // The repository call runs inside the flow builder, on the collector's coroutine,
            // after the collector has received Loading.
            when (val programResult = programsRepository.getProgram(programId)) {
                is Outcome.Success -> {
                    emit(
                        ProgramUseCaseState.Success(
                            program = programResult.value.toProgram()
                        )
                    )
                }

                is Outcome.Failure.MappedFailure -> {
                    // Every kind of link error is reported with the same message.
                    val errorMessage = when (programResult.error as LinkResult) {
                        is LinkResult.NotFound -> "Link couldn't resolve"
                        is LinkResult.TemplatedLinkError -> "Link couldn't resolve"
                        is LinkResult.Error -> "Link couldn't resolve"
                    }
                    emit(
                        ProgramUseCaseState.Error(errorMessage)
                    )
                }

                is Outcome.Failure.ExceptionFailure -> {
                    // The exception's own message is used when it has one. A null message falls
                    // back to the generic text.
                    emit(
                        ProgramUseCaseState.Error(programResult.exception.message ?: "Something went wrong")
                    )
                }
            }
        }
    }
}
