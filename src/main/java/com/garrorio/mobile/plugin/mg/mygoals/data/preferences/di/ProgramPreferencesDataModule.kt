/*
 * Registers one shared ProgramPreferencesRepository with Koin, built as
 * ProgramPreferencesRepositoryImpl from four dependencies that Koin resolves from its graph.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.preferences.di

import org.koin.core.module.Module
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.repository.ProgramPreferencesRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.repository.ProgramPreferencesRepositoryImpl

public val programPreferencesDataModule: Module = module {
    // The binding exists only under the interface type, so asking Koin for the Impl class finds
    // nothing.
    single<ProgramPreferencesRepository> {
        ProgramPreferencesRepositoryImpl(
            apiLinksService = get(),
            coreHttpClient = get(),
            timeZoneProvider = get<TimeZoneProvider>(),
            localizationService = get(),
        )
    }
}
