/*
 * Registers the progress repository with Koin, resolving every constructor argument of
 * ProgressRepositoryImpl from the container.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.progress.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.data.progress.repository.ProgressRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.progress.repository.ProgressRepositoryImpl

/**
 * Module DI cho Module Data - Progress.
 * Cung cấp [ProgressRepository] dạng singleton.
 */
val progressRepositoryModule = module {
    // Declared as the interface type, so callers must ask for ProgressRepository; the
    // implementation class alone is not resolvable.
    single<ProgressRepository> {
        // Each get() is resolved when the singleton is first requested, so any dependency missing
        // from the loaded modules fails then, not at startup.
        ProgressRepositoryImpl(
            apiLinksService = get(),
            httpClient = get(),
            homeDocHeadersProvider = get<HomeDocHeadersProvider>(),
            timeZoneProvider = get<TimeZoneProvider>(),
            localizationService = get(),
        )
    }
}
