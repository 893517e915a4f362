/*
 * Koin module that wires onboarding deletion and includes the onboarding data module, so its
 * definitions are registered too.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.deleteOnboardingUseCase.di

import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.di.onboardingDataModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteOnboardingUseCase.DeleteOnboardingUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteOnboardingUseCase.DeleteOnboardingUseCaseImpl

import org.koin.dsl.module

internal val deleteOnboardingUseCaseModule =
    module {
        includes(onboardingDataModule)

        // A single shared instance; the two get() calls resolve the repository and the refresh
        // dispatcher from the container.
        single<DeleteOnboardingUseCase> { DeleteOnboardingUseCaseImpl(get(), get()) }
    }
