/*
 * Koin module for the demo screen: it merges four use-case modules, binds a token repository and
 * tells Koin how to build the demo view model from types held in the container.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.demo.di

import a_plugin.StoredTokenRepository
import a_plugin.TokenRepository
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteOnboardingUseCase.di.deleteOnboardingUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.di.deleteProgramUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.di.getOnboardingUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProfileUseCase.di.postProfileModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.demo.DemoViewModel

val demoModule = module { 
    // The included definitions load together with demoModule itself.
    includes(deleteOnboardingUseCaseModule)
    includes(deleteProgramUseCaseModule)
    includes(getOnboardingUseCaseModule)
    includes(postProfileModule)

    // Created once per container on first request, and bound only as TokenRepository.
    single<TokenRepository> { StoredTokenRepository(get()) }

    // Each get() resolves by the parameter's type, so a missing definition fails when the view
    // model is created.
    viewModel { 
        // Dependencies are resolved in this order; the constructor takes them in parameter order.
        DemoViewModel(
            apiLinksService = get(), 
            authenticationService = get(), 
            deleteProgramUseCase = get(), 
            homeDocHeadersProvider = get(), 
            postProfileUseCase = get(), 
            timeZoneProvider = get()
        )
    }
}
