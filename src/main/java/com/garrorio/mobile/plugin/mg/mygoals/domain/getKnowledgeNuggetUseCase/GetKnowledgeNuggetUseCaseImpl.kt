/*
 * Turns one repository lookup into a stream of states: Loading first, then a Success or Failure
 * chosen by the repository's outcome. The flow builder is cold, so each collector runs the
 * repository call again and nothing is cached between collections.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase

import a_plugin.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.repository.KnowledgeNuggetRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.model.GetKnowledgeNuggetUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.model.toUseCaseKnowledgeNugget

class GetKnowledgeNuggetUseCaseImpl(
    private val knowledgeNuggetRepository: KnowledgeNuggetRepository
) :
    GetKnowledgeNuggetUseCase {
    override suspend fun invoke(
        id: String,
        programId: String
    ): Flow<GetKnowledgeNuggetUseCaseState> = flow {
        // Emitted before the suspending call so collectors can show progress while the repository
        // works.
        emit(GetKnowledgeNuggetUseCaseState.Loading)

        // A null exception message falls back to a fixed text. A mapped failure always gives the
        // same fixed text and drops its details. Success maps the value to the domain model.
        when (val outcome = knowledgeNuggetRepository.getKnowledgeNugget(id, programId)) {
            is Outcome.Failure.ExceptionFailure -> emit(
                GetKnowledgeNuggetUseCaseState.Failure(
                    outcome.exception.message ?: "Get GoalFit went wrong."
                )
            )

            is Outcome.Failure.MappedFailure -> emit(GetKnowledgeNuggetUseCaseState.Failure("Link couldn't resolve"))
            is Outcome.Success -> emit(
                GetKnowledgeNuggetUseCaseState.Success(
                    outcome.value.toUseCaseKnowledgeNugget()
                )
            )
        }
    }
}
