/*
 * Binds TodayRepository in Koin to one shared TodayRepositoryImpl, whose five constructor
 * arguments are all resolved from the graph.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.today.di

import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.data.today.repository.TodayRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.today.repository.TodayRepositoryImpl

import org.koin.dsl.module

val todayDataModule = module {
    single<TodayRepository> {
        // Untyped get calls infer their type from the constructor parameter they fill.
        TodayRepositoryImpl(
            get(),
            get(),
            get<HomeDocHeadersProvider>(),
            get<TimeZoneProvider>(),
            get(),
        )
    }
}
