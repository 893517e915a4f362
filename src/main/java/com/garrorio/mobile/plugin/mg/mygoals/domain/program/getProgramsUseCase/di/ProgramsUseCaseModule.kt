/*
 * Koin module that wires up fetching programs: it pulls in the programs data bindings and
 * registers one shared GetProgramsUseCaseImpl under its interface type.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramsUseCase.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.di.programsModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramsUseCase.GetProgramsUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramsUseCase.GetProgramsUseCaseImpl

val getProgramsUseCaseModule = module {
    includes(programsModule)
    // get() resolves the constructor argument from the Koin graph, which includes programsModule's
    // definitions.
    single<GetProgramsUseCase> { GetProgramsUseCaseImpl(get()) }
}
