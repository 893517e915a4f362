/*
 * Turns a single repository lookup into a cold flow of states. Calling invoke does no work; each
 * collection of the returned flow emits Loading, calls ModuleRepository.getModule, then emits a
 * Success holding the mapped module or a Failure carrying a message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getModuleUseCase

import a_plugin.Outcome
import com.garrorio.mobile.plugin.mg.mygoals.data.module.repository.ModuleRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.getModuleUseCase.model.GetModuleUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.getModuleUseCase.model.toUseCaseModule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetModuleUseCaseImpl(
    private val moduleRepository: ModuleRepository
) : GetModuleUseCase {

    override suspend operator fun invoke(
        id: String,
        programId: String
    ): Flow<GetModuleUseCaseState> = flow {
        // Loading goes out before the suspending lookup, so collectors can show progress while it
        // runs.
        emit(GetModuleUseCaseState.Loading)
        val result = moduleRepository.getModule(id, programId)
        when (result) {
            // Repository returns Outcome.Success<ModuleDto>
            is Outcome.Success -> {
                emit(GetModuleUseCaseState.Success(result.value.toUseCaseModule()))
            }
            // Every mapped failure is reported with the same message
            is Outcome.Failure.MappedFailure -> {
                emit(GetModuleUseCaseState.Failure("Link couldn't resolve"))
            }
            // Exception failures report the exception's message, if any
            is Outcome.Failure.ExceptionFailure -> {
                // For example, an exception with a null message yields Failure("Get Module went
                // wrong.").
                emit(
                    GetModuleUseCaseState.Failure(
                        result.exception.message ?: "Get Module went wrong."
                    )
                )
            }
        }
    }
}
