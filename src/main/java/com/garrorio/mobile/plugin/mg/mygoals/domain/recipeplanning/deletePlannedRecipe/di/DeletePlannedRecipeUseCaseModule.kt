package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.deletePlannedRecipe.di

import org.koin.core.module.Module
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.di.recipePlanningDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository.RecipePlanningRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.MyWeekStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.deletePlannedRecipe.DeletePlannedRecipeUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.deletePlannedRecipe.DeletePlannedRecipeUseCaseImpl

/**
 * Building this module also includes the recipe planning data module.
 */
public val deletePlannedRecipeUseCaseModule: Module = module {
    includes(recipePlanningDataModule)
    // Registers the use case as a singleton, created at start only when the module asks for it.
    single<DeletePlannedRecipeUseCase> {
        // Both dependencies are resolved from the scope without a qualifier or parameters.
        DeletePlannedRecipeUseCaseImpl(
            get<RecipePlanningRepository>(),
            get<MyWeekStatePublisher>(),
        )
    }
}
