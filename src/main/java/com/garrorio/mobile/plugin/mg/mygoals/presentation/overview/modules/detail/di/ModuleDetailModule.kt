package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.di

import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteModuleUseCase.di.deleteModuleUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getModuleUseCase.di.getModuleUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ModuleDetailViewModel

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * Only the two use case modules are included, so overviewMediator must come from another loaded
 * module or resolving the view model fails.
 */
val moduleDetailModule = module {
    includes(deleteModuleUseCaseModule)
    includes(getModuleUseCaseModule)
    // Callers must pass moduleId, since parameters.get() throws when it is missing. programId may
    // be left out and then becomes null: it is read by index, as getOrNull() would fall back to
    // the moduleId String when the second value is null.
    viewModel { parameters ->
        ModuleDetailViewModel(
            moduleId = parameters.get(),
            programId = parameters.values.getOrNull(1) as String?,
            overviewMediator = get(),
            deleteModuleUseCase = get(),
            getModuleUseCase = get(),
        )
    }
}
