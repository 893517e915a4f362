/*
 * Registers a Koin module that provides a ProgramsRepository backed by ProgramsRepositoryImpl,
 * with every constructor dependency resolved from the same Koin graph.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.di

import a_plugin.LocalizationService
import a_plugin.RequestClient

import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository.ProgramsRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository.ProgramsRepositoryImpl

import org.koin.dsl.module

internal val programsModule = module {
    // With single, Koin builds the repository once, on first request, and returns that same
    // instance to every later caller.
    single<ProgramsRepository> {
        // The untyped get() for coreHttpClient takes its type from the constructor parameter.
        ProgramsRepositoryImpl(
            coreHttpClient = get(),
            apiLinksService = get<RequestClient>(),
            homeDocHeadersProvider = get<HomeDocHeadersProvider>(),
            timeZoneProvider = get<TimeZoneProvider>(),
            localizationService = get<LocalizationService>(),
        )
    }
}
