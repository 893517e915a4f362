/*
 * States emitted by the use case: Loading carries no data, Success wraps the mapped nugget, and
 * Failure carries a readable message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.model

sealed class GetKnowledgeNuggetUseCaseState {
    data object Loading : GetKnowledgeNuggetUseCaseState()
    data class Success(val knowledgeNugget: UseCaseKnowledgeNugget) :
        GetKnowledgeNuggetUseCaseState()

    data class Failure(val message: String) : GetKnowledgeNuggetUseCaseState()
}
