package com.garrorio.mobile.plugin.mg.mygoals.domain.activatePhaseUseCase.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.di.programsModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.activatePhaseUseCase.ActivatePhaseUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.activatePhaseUseCase.ActivatePhaseUseCaseImpl

/**
 * Activate Phase Use Case Module
 * 
 * Koin module that provides ActivatePhaseUseCase
 * for activating a phase in a program
 */
val activatePhaseUseCaseModule = module {
    // Provides the ProgramsRepository that get() resolves below.
    includes(programsModule)

    // One shared instance is created on first request and reused by all callers.
    single<ActivatePhaseUseCase> {
        ActivatePhaseUseCaseImpl(
            programsRepository = get()
        )
    }
}
