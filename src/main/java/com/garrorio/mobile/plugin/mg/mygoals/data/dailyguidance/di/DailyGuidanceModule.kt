/*
 * Registers one Koin module that builds a single shared DailyGuidanceRepositoryImpl, exposed as
 * DailyGuidanceRepository, with all five constructor arguments resolved from the Koin graph.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.repository.DailyGuidanceRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.repository.DailyGuidanceRepositoryImpl

val dailyGuidanceModule =
    module {
        single<DailyGuidanceRepository> {
            // Untyped get() calls take their type from the matching constructor parameter, so
            // reordering that constructor changes what each slot resolves; two calls name
            // HomeDocHeadersProvider and TimeZoneProvider explicitly.
            DailyGuidanceRepositoryImpl(
                get(),
                get(),
                get<HomeDocHeadersProvider>(),
                get<TimeZoneProvider>(),
                get(),
            )
        }
    }
