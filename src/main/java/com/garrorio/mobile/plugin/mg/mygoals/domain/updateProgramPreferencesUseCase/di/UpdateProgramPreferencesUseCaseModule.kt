/*
 * Registers a single shared UpdateProgramPreferencesUseCase with Koin, built as
 * UpdateProgramPreferencesUseCaseImpl around the ProgramPreferencesRepository that Koin resolves
 * when the use case is first requested.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.di

import org.koin.core.module.Module
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.di.programPreferencesDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.repository.ProgramPreferencesRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.UpdateProgramPreferencesUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.UpdateProgramPreferencesUseCaseImpl

val updateProgramPreferencesUseCaseModule: Module = module {
    // Loading this module also loads the definitions in programPreferencesDataModule, so callers
    // need not list that module themselves.
    includes(programPreferencesDataModule)
    single<UpdateProgramPreferencesUseCase> {
        UpdateProgramPreferencesUseCaseImpl(
            get<ProgramPreferencesRepository>()
        )
    }
}
