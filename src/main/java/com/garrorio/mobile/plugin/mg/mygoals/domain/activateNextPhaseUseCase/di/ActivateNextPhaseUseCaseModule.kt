/*
 * Registers a Koin binding so that requests for ActivateNextPhaseUseCase get an
 * ActivateNextPhaseUseCaseImpl built from a programs repository, a refresh event dispatcher and a
 * program state publisher, all resolved from the container.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.activateNextPhaseUseCase.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.di.programsModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.activateNextPhaseUseCase.ActivateNextPhaseUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.activateNextPhaseUseCase.ActivateNextPhaseUseCaseImpl
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.refreshEventDispatcherModule

/**
 * Activate Next Phase Use Case Module
 * 
 * Koin module that provides ActivateNextPhaseUseCase.
 */
val activateNextPhaseUseCaseModule = module {
    // Including these modules makes their bindings available whenever this module is loaded.
    includes(programsModule, refreshEventDispatcherModule)
    
    // Because this is a single, every injection shares one instance.
    single<ActivateNextPhaseUseCase> {
        ActivateNextPhaseUseCaseImpl(
            programsRepository = get(),
            refreshEventDispatcher = get(),
            myGoalsProgramStatePublisher = get()
        )
    }
}
