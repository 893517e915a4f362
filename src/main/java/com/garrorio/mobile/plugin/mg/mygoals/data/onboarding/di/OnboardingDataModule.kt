/*
 * Registers a single OnboardingRepository with Koin, built from five dependencies that Koin
 * resolves from other modules when the repository is first requested.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.di

import org.koin.core.module.Module
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.repository.OnboardingRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.repository.OnboardingRepositoryImpl

/**
 * DI-Modul für das Onboarding Data-Layer.
 */
val onboardingDataModule: Module = module {
    single<OnboardingRepository> {
        // The untyped get() calls take their types from the constructor parameters, so the
        // argument order must match the constructor.
        OnboardingRepositoryImpl(
            get(),
            get(),
            get<HomeDocHeadersProvider>(),
            get<TimeZoneProvider>(),
            get(),
        )
    }
}
