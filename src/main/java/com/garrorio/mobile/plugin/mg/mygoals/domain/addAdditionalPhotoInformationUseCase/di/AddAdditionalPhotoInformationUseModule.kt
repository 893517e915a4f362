/*
 * Registers the Koin module that supplies the additional-photo-information use case as one shared
 * instance built on MealAnalysisRepository.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.addAdditionalPhotoInformationUseCase.di

import org.koin.core.module.Module
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.di.mealAnalysisDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository.MealAnalysisRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.addAdditionalPhotoInformationUseCase.AddAdditionalPhotoInformationUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.addAdditionalPhotoInformationUseCase.AddAdditionalPhotoInformationUseCaseImpl

val addAdditionalPhotoInformationUse: Module = module {
    // Loading this module also loads every definition in mealAnalysisDataModule.
    includes(mealAnalysisDataModule)
    // Singleton definition of the use case in the root scope
    single<AddAdditionalPhotoInformationUseCase> {
        // The repository is resolved when the singleton is first created, and Koin throws if no
        // definition for it is loaded.
        AddAdditionalPhotoInformationUseCaseImpl(get<MealAnalysisRepository>())
    }
}
