package com.garrorio.mobile.plugin.mg.mygoals.domain.completePhaseUseCase.di

import org.koin.core.module.Module
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.di.programsModule
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository.ProgramsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.completePhaseUseCase.CompletePhaseUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.completePhaseUseCase.CompletePhaseUseCaseImpl

val completePhaseUseCaseModule: Module = module {
    // The definition below needs ProgramsRepository, which programsModule provides.
    includes(programsModule)
    // Singleton definition of the use case in the root scope
    single<CompletePhaseUseCase> {
        CompletePhaseUseCaseImpl(get<ProgramsRepository>())
    }
}
