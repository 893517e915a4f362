/*
 * Registers a Koin module that provides GetProgramUseCase as one lazily created instance and
 * includes programsModule so the repository dependency can be resolved.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramUseCase.di

import org.koin.core.module.Module
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.di.programsModule
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository.ProgramsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramUseCase.GetProgramUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramUseCase.GetProgramUseCaseImpl

val getProgramUseCaseModule: Module = module {
    includes(programsModule)

    // Singleton registration of GetProgramUseCase
    single<GetProgramUseCase> {
        // Koin resolves ProgramsRepository when this instance is first created, and resolution
        // throws if no definition provides it.
        GetProgramUseCaseImpl(get<ProgramsRepository>())
    }
}
