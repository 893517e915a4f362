/*
 * Registers the description use case with Koin, binding its interface to an implementation built
 * from a repository resolved from the included data module.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisDescriptionUseCase.di

import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.di.mealAnalysisDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository.MealAnalysisRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisDescriptionUseCase.StartMealAnalysisDescriptionUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisDescriptionUseCase.StartMealAnalysisDescriptionUseCaseImpl
import org.koin.dsl.module

val startMealAnalysisDescriptionUseCaseModule = module {
    // Loading this module also loads the data module, so the get call below can find the
    // repository.
    includes(mealAnalysisDataModule)

    // Declared as single, so Koin creates one instance and shares it with every lookup in the
    // container.
    single<StartMealAnalysisDescriptionUseCase> { params ->
        StartMealAnalysisDescriptionUseCaseImpl(mealAnalysisRepository = get<MealAnalysisRepository>())
    }
}
