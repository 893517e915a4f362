/*
 * Binds the module-reset use case in Koin, including the progress-repository and refresh-event
 * modules that provide its dependencies.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.deleteModuleUseCase.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.progress.di.progressRepositoryModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteModuleUseCase.DeleteModuleUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteModuleUseCase.DeleteModuleUseCaseImpl
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.refreshEventDispatcherModule

val deleteModuleUseCaseModule = module {
    includes(progressRepositoryModule, refreshEventDispatcherModule)
    single<DeleteModuleUseCase> {
        // Resolves a ProgressRepository and a RefreshEventDispatcher, matching the order of the
        // constructor's parameters.
        DeleteModuleUseCaseImpl(get(), get())
    }
}
