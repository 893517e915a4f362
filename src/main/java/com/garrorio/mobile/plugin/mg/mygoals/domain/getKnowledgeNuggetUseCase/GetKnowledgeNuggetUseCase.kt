/*
 * Contract for loading one knowledge nugget by id within a program, reported as a flow of loading,
 * success or failure states.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase

import com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.model.GetKnowledgeNuggetUseCaseState
import kotlinx.coroutines.flow.Flow

interface GetKnowledgeNuggetUseCase {
    suspend operator fun invoke(
        id: String,
        programId: String
    ): Flow<GetKnowledgeNuggetUseCaseState>
}
