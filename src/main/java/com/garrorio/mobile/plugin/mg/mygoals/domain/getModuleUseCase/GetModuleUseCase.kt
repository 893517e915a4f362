/*
 * Contract for loading one module by id and program id as a flow of state updates.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getModuleUseCase

import com.garrorio.mobile.plugin.mg.mygoals.domain.getModuleUseCase.model.GetModuleUseCaseState
import kotlinx.coroutines.flow.Flow

interface GetModuleUseCase {
    suspend operator fun invoke(id: String, programId: String): Flow<GetModuleUseCaseState>
}
