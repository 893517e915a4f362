package com.garrorio.mobile.plugin.mg.mygoals.domain.deleteModuleUseCase


import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteModuleUseCase.models.ModuleUpdateState
import kotlinx.coroutines.flow.Flow

/**
 * Resets the progress of a module.
 */
interface DeleteModuleUseCase {
    /**
     * @param moduleId id of the module to reset.
     * @return flow emitting [ModuleUpdateState.Loading], then success or error.
     */
    suspend operator fun invoke(moduleId: String): Flow<ModuleUpdateState>
}
