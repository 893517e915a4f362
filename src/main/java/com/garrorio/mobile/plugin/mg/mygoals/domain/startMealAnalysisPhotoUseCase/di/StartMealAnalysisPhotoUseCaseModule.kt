/*
 * Registers the photo use case with Koin, binding StartMealAnalysisPhotoUseCaseImpl to its
 * interface and passing it a repository resolved from the container.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisPhotoUseCase.di

import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.di.mealAnalysisDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository.MealAnalysisRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisPhotoUseCase.StartMealAnalysisPhotoUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisPhotoUseCase.StartMealAnalysisPhotoUseCaseImpl
import org.koin.dsl.module

internal val startMealAnalysisPhotoUseCaseModule = module {
    includes(mealAnalysisDataModule)
    // single keeps one shared instance, created on first request; callers must ask for the
    // interface type, not the Impl.
    single<StartMealAnalysisPhotoUseCase> { StartMealAnalysisPhotoUseCaseImpl(get<MealAnalysisRepository>()) }
}
