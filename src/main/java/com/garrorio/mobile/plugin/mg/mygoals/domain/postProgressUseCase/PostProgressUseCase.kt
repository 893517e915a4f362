package com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase

import com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase.model.Progress
import kotlinx.coroutines.flow.Flow

/**
 * Posts the current progress of the entities of a program to API.
 */
interface PostProgressUseCase {
    /**
     * The returned Flow carries Loading first, then exactly one Success or Failure.
     */
    suspend operator fun invoke(programId: String, progress: Progress): Flow<ProgressUseCaseState>
}
