/*
 * Resets a module's progress through the progress repository and reports the result as a flow of
 * states: Loading first, then Success or Error. On success it dispatches a program-progress
 * refresh event before emitting Success, so other listeners learn of the change. Every failure
 * kind maps to the same error message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.deleteModuleUseCase

import a_plugin.LinkResult
import a_plugin.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import com.garrorio.mobile.plugin.mg.mygoals.data.progress.repository.ProgressRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteModuleUseCase.models.ModuleUpdateState
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher

class DeleteModuleUseCaseImpl(
    private val progressRepository: ProgressRepository,
    private val refreshEventDispatcher: RefreshEventDispatcher
) : DeleteModuleUseCase {
    override suspend fun invoke(moduleId: String): Flow<ModuleUpdateState> {
        // The flow is cold, so the reset runs only when the flow is collected, and again on each
        // new collection.
        return flow {
            emit(ModuleUpdateState.Loading)

            val outcome = progressRepository.resetModuleProgress(moduleId)
            when(outcome) {
                is Outcome.Success -> {
                    // This runs before Success is emitted, so the refresh event is sent before the
                    // collector sees the result.
                    refreshEventDispatcher.dispatch(RefreshEvent.ProgramProgressChanged)
                    emit(ModuleUpdateState.Success)
                }
                is Outcome.Failure.MappedFailure -> {
                    when (outcome.error as LinkResult) {
                        is LinkResult.NotFound,
                        is LinkResult.TemplatedLinkError,
                        is LinkResult.Error -> {
                            emit(ModuleUpdateState.Error("Link couldn't resolve"))
                        }
                    }
                }
                is Outcome.Failure.ExceptionFailure -> {
                    emit(ModuleUpdateState.Error("Link couldn't resolve"))
                }
            }
        }
    }
}
