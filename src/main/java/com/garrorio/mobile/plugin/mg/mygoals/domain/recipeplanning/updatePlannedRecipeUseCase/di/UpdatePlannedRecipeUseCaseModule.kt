/*
 * Registers a Koin module that provides one shared UpdatePlannedRecipeUseCase, backed by
 * UpdatePlannedRecipeUseCaseImpl.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.di.recipePlanningDataModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase.UpdatePlannedRecipeUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase.UpdatePlannedRecipeUseCaseImpl

val updatePlannedRecipeUseCaseModule = module {
    includes(recipePlanningDataModule)
    single {
        // The cast registers the instance under the interface type, so requests for
        // UpdatePlannedRecipeUseCase resolve to it.
        UpdatePlannedRecipeUseCaseImpl(get(), get()) as UpdatePlannedRecipeUseCase
    }
}
