package com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.di

import a_plugin.ad7
import a_plugin.hi3
import a_plugin.ir7
import a_plugin.km0
import a_plugin.r6b
import a_plugin.ra6
import a_plugin.w6b
import a_plugin.x96
import a_plugin.z49

import com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.di.dashboardDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.repository.DashboardRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.GetDashboardUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.GetDashboardUseCaseImpl

/**
 * Only GetDashboardUseCase::class is named here, never GetDashboardUseCaseImpl.
 */
val getDashboardUseCaseModule: ir7 =
    ad7.t {
        b(dashboardDataModule)

        // Singleton definition of GetDashboardUseCase, resolved from the root scope
        val definition: r6b.(z49) -> GetDashboardUseCase = {
            GetDashboardUseCaseImpl(repository = b<DashboardRepository>(DashboardRepository::class, null, null))
        }
        val factory = hi3.e(
            km0(w6b.f, GetDashboardUseCase::class, null, definition, x96.Singleton, emptyList()),
            this,
        )
        // d gets the factory only when a is true, while ra6 below gets it in every case.
        if (a) {
            d(factory)
        }
        ra6(this, factory)
    }
