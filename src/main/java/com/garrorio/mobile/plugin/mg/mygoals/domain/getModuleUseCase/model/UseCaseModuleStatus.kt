/*
 * Three progress states a module can be in: not started, started or completed.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getModuleUseCase.model

enum class UseCaseModuleStatus {
    NOT_STARTED, STARTED, COMPLETED
}
