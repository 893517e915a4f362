package com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase

import kotlinx.coroutines.flow.flow
import a_plugin.rq4
import a_plugin.wy8
import a_plugin.zs
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository.ProgramsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase.model.Progress
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher

class PostProgressUseCaseImpl(
    private val programsRepository: ProgramsRepository,
    private val refreshEventDispatcher: RefreshEventDispatcher,
) : PostProgressUseCase {
    override suspend fun invoke(programId: String, progress: Progress): rq4<ProgressUseCaseState> = flow {
        // Loading goes out before the repository call, so it appears even when the call fails.
        emit(ProgressUseCaseState.Loading)
        when (val outcome = programsRepository.updateProgram(programId, progress.toProgramUpdatesDto())) {
            is wy8.c -> {
                // Dispatched before Success is emitted, so refresh listeners run before the
                // collector sees completion.
                refreshEventDispatcher.dispatch(RefreshEvent.ProgramProgressChanged)
                emit(ProgressUseCaseState.Success)
            }
            is wy8.b -> when (outcome) {
                is wy8.b.b_2 -> emit(
                    ProgressUseCaseState.Failure(
                        outcome.b.message ?: "Something went wrong"
                    )
                )
                is wy8.b.a -> when (outcome.b) {
                    is zs.a,
                    is zs.b,
                    is zs.c -> emit(ProgressUseCaseState.Failure("Link couldn't resolve"))
                }
            }
        }
    }

}
