package com.garrorio.mobile.plugin.mg.mygoals.presentation.demo.di

import a_plugin.Failures
import org.koin.core.module.dsl.viewModel

import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteOnboardingUseCase.di.deleteOnboardingUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.di.deleteProgramUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.di.getOnboardingUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProfileUseCase.di.postProfileModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.demo.DemoViewModel

/**
 * Gathers the demo screen's dependencies in one module. It includes the onboarding, program and
 * profile use-case modules alongside the DemoViewModel binding, so code that loads this module
 * does not need to list them separately.
 */
val demoModule = Failures.module { 
    includeModules(deleteOnboardingUseCaseModule)
    includeModules(deleteProgramUseCaseModule)
    includeModules(getOnboardingUseCaseModule)
    includeModules(postProfileModule)

    viewModel { 
        // Dependencies are resolved in this order; the constructor takes them in parameter order.
        DemoViewModel(
            requestClient = get(), 
            tokenRepository = get(), 
            deleteProgramUseCase = get(), 
            homeDocHeadersProvider = get(), 
            postProfileUseCase = get(), 
            timeZoneProvider = get()
        )
    }
}
