/*
 * Registers a single shared GetProgramPreviewsUseCase with Koin. Its ProgramsRepository is
 * resolved through get() when the use case is first created.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramPreviewsUseCase.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.di.programsModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramPreviewsUseCase.GetProgramPreviewsUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramPreviewsUseCase.GetProgramPreviewsUseCaseImpl

val getProgramPreviewsUseCaseModule = module {
    // Loading this module also loads programsModule's definitions, so callers don't need to list
    // it separately.
    includes(programsModule)
    single<GetProgramPreviewsUseCase> {
        GetProgramPreviewsUseCaseImpl(
            programsRepository = get()
        )
    }
}
