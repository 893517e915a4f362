/*
 * Koin module supplying one shared DashboardRepository, built as DashboardRepositoryImpl from five
 * dependencies that Koin resolves.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.repository.DashboardRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.repository.DashboardRepositoryImpl

val dashboardDataModule = module {

    single<DashboardRepository> {
        // Arguments are positional. The untyped get() calls resolve from the constructor's
        // parameter types, and the explicit types fix the third and fourth arguments.
        DashboardRepositoryImpl(
            get(),
            get(),
            get<HomeDocHeadersProvider>(),
            get<TimeZoneProvider>(),
            get(),
        )
    }
}
