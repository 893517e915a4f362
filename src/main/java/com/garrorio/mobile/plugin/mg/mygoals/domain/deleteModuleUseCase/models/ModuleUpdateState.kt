/*
 * Models a module update as loading, success, or an error carrying a message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.deleteModuleUseCase.models

sealed class ModuleUpdateState {
    object Loading : ModuleUpdateState()
    object Success : ModuleUpdateState()
    data class Error(val errorMessage: String) : ModuleUpdateState()
}
