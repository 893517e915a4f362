/*
 * Registers a Koin module that binds MealAnalysisRepository to one shared
 * MealAnalysisRepositoryImpl. Each of its four dependencies is resolved with get(), so other
 * loaded modules must provide them or creation fails.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.di

import a_plugin.RequestClient
import a_plugin.RequestExecutor

import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository.MealAnalysisRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository.MealAnalysisRepositoryImpl

import org.koin.dsl.module

val mealAnalysisDataModule = module {
    // single builds the implementation on first request and then returns that same instance to
    // every caller, typed as the interface.
    single<MealAnalysisRepository> {
        MealAnalysisRepositoryImpl(
            apiLinksService = get<RequestClient>(),
            httpClient = get<RequestExecutor>(),
            homeDocHeadersProvider = get<HomeDocHeadersProvider>(),
            timeZoneProvider = get<TimeZoneProvider>(),
        )
    }
}
