/*
 * Registers one shared OverviewRepository in Koin, built as OverviewRepositoryImpl from five
 * dependencies that the same container resolves.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.repository.OverviewRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.repository.OverviewRepositoryImpl

val overviewRepositoryModule = module {
    single<OverviewRepository> {
        // Three arguments are resolved from their inferred parameter types and two name their type
        // outright, so their order must match the constructor's parameters.
        OverviewRepositoryImpl(
            get(),
            get(),
            get<HomeDocHeadersProvider>(),
            get<TimeZoneProvider>(),
            get()
        )
    }
}
