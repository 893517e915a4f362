/*
 * Koin module that binds UploadMealAnalysisPhotoUseCase as a singleton and includes the
 * meal-analysis data module, so that the single get() call can resolve the implementation's
 * constructor dependency.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.uploadMealAnalysisPhotoUseCase.di

import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.di.mealAnalysisDataModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.uploadMealAnalysisPhotoUseCase.UploadMealAnalysisPhotoUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.uploadMealAnalysisPhotoUseCase.UploadMealAnalysisPhotoUseCaseImpl
import org.koin.dsl.module

val uploadMealAnalysisPhotoUseCaseModule = module {
    includes(mealAnalysisDataModule)
    single<UploadMealAnalysisPhotoUseCase> { UploadMealAnalysisPhotoUseCaseImpl(get()) }
}
