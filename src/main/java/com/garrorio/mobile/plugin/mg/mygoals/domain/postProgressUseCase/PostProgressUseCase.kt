package com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase

import a_plugin.rq4
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase.model.Progress

/**
 * Posts the current progress of the entities of a program to API.
 */
interface PostProgressUseCase {
    /**
     * The returned rq4 carries Loading first, then exactly one Success or Failure.
     */
    suspend operator fun invoke(programId: String, progress: Progress): rq4<ProgressUseCaseState>
}
