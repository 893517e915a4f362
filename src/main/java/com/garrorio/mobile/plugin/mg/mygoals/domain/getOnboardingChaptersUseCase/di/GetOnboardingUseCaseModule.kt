/*
 * Koin module that binds the onboarding-chapters use case as a singleton and includes the
 * onboarding data module, where its repository is expected to be resolved from.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.di.onboardingDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.repository.OnboardingRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.GetOnboardingChaptersUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.GetOnboardingChaptersUseCaseImpl

val getOnboardingUseCaseModule = module {
    includes(onboardingDataModule)
    // A single binding is created lazily on first request and shared afterwards.
    single<GetOnboardingChaptersUseCase> {
        GetOnboardingChaptersUseCaseImpl(get<OnboardingRepository>())
    }
}
