/*
 * Registers the activation use case in Koin as one shared instance bound to its interface. It
 * includes the programs and refresh-dispatcher modules so the repository and dispatcher can be
 * resolved with get().
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.activateProgramUseCase.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.di.programsModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.activateProgramUseCase.ActivateProgramUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.activateProgramUseCase.ActivateProgramUseCaseImpl
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.refreshEventDispatcherModule

val activateProgramUseCaseModule = module {
  includes(programsModule, refreshEventDispatcherModule)

  single<ActivateProgramUseCase> {
    ActivateProgramUseCaseImpl(
        programsRepository = get(),
        refreshEventDispatcher = get(),
        myGoalsProgramStatePublisher = get()
    )
  }
}
