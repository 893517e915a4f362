/*
 * Registers the approach-activation use case with Koin as one shared instance, and includes the
 * program and refresh-dispatcher modules its dependencies come from.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.activateApproachUseCase.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.di.programsModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.activateApproachUseCase.ActivateApproachUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.activateApproachUseCase.ActivateApproachUseCaseImpl
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.refreshEventDispatcherModule

val activateApproachUseCaseModule = module {
    includes(programsModule, refreshEventDispatcherModule)
    single<ActivateApproachUseCase> {
        // The unnamed second get() resolves the RefreshEventDispatcher by the constructor's
        // parameter type.
        ActivateApproachUseCaseImpl(programsRepository = get(), get())
    }
}
