/*
 * Registers the use case in Koin as a single shared instance and pulls in the data module, so the
 * repository it needs can be resolved.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.di.programPreferencesDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.repository.ProgramPreferencesRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.GetProgramPreferencesUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.GetProgramPreferencesUseCaseImpl

val getProgramPreferencesUseCaseModule = module {
    includes(programPreferencesDataModule)

    // get() resolves the repository from the included data module; without that include,
    // resolution would fail at runtime.
    single<GetProgramPreferencesUseCase> { GetProgramPreferencesUseCaseImpl(get<ProgramPreferencesRepository>()) }
}
