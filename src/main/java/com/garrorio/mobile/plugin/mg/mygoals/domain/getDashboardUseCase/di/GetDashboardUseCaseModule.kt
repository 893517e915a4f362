/*
 * Koin module that registers GetDashboardUseCase as a single shared GetDashboardUseCaseImpl built
 * from a DashboardRepository.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.di

import org.koin.core.module.Module
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.di.dashboardDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.repository.DashboardRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.GetDashboardUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.GetDashboardUseCaseImpl

val getDashboardUseCaseModule: Module =
    module {
        // Loading this module also loads dashboardDataModule, so get<DashboardRepository>() below
        // can resolve when that module defines the repository.
        includes(dashboardDataModule)

        // Singleton definition of GetDashboardUseCase, resolved from the root scope
        single<GetDashboardUseCase> {
            // The repository is resolved the first time the use case is requested, and that one
            // instance is reused afterwards.
            GetDashboardUseCaseImpl(dashboardRepository = get<DashboardRepository>())
        }
    }
