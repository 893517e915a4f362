/*
 * Registers with Koin a single shared GoalFitRepository, built from five dependencies that Koin
 * resolves.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.goalfit.di

import org.koin.core.module.Module
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.data.goalfit.repository.GoalFitRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.goalfit.repository.GoalFitRepositoryImpl

/**
 * Provides the [GoalFitRepository] implementation for dependency injection.
 */
val goalFitDataModule: Module = module {
    // Koin creates one instance lazily on first request and reuses it for every later lookup in
    // this container.
    single<GoalFitRepository> {
        // The untyped get() calls take their types from the constructor's parameter positions, so
        // reordering those parameters changes what gets resolved.
        GoalFitRepositoryImpl(
            get(),
            get(),
            get<HomeDocHeadersProvider>(),
            get<TimeZoneProvider>(),
            get()
        )
    }
}
