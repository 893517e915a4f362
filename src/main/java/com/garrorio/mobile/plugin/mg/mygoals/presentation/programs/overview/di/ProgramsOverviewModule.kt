/*
 * Registers a Koin module that includes the program use-case and refresh modules, then builds
 * ProgramsOverviewViewModel by resolving each constructor argument by type.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.di

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramPreviewsUseCase.di.getProgramPreviewsUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramsUseCase.di.getProgramsUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ProgramsOverviewViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.refresh.di.programRefreshModule

/**
 * The includes provide the bindings that the get() calls below look up, unless another loaded
 * module supplies them.
 */
val programsOverviewModule = module {
    includes(getProgramsUseCaseModule)
    includes(getProgramPreviewsUseCaseModule)
    includes(programRefreshModule)

    viewModel {
        ProgramsOverviewViewModel(
            getProgramsUseCase = get(),
            getProgramPreviewsUseCase = get(),
            programRefreshStore = get()
        )
    }
}
