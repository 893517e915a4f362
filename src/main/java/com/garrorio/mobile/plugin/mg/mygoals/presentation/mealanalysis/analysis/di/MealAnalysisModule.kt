/*
 * Defines the Koin module for meal analysis. It pulls in the modules that supply the description,
 * profile-posting and photo use cases, then registers MealAnalysisViewModel as a Koin view model
 * built from those three use cases.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.di

import com.garrorio.mobile.plugin.mg.mygoals.domain.postProfileUseCase.PostProfileUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProfileUseCase.di.postProfileModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisDescriptionUseCase.StartMealAnalysisDescriptionUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisDescriptionUseCase.di.startMealAnalysisDescriptionUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisPhotoUseCase.StartMealAnalysisPhotoUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisPhotoUseCase.di.startMealAnalysisPhotoUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.viewmodel.MealAnalysisViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

internal val mealAnalysisModule =
    module {
        // Including these modules means that loading mealAnalysisModule alone also provides the
        // three use-case bindings.
        includes(
            startMealAnalysisDescriptionUseCaseModule,
            postProfileModule,
            startMealAnalysisPhotoUseCaseModule,
        )

        viewModel {
            // The arguments are passed by position, so their order must match the
            // MealAnalysisViewModel constructor. Each get resolves by its explicit type when the
            // view model is created, so a missing binding fails then, not when the module loads.
            MealAnalysisViewModel(
                get<StartMealAnalysisDescriptionUseCase>(),
                get<PostProfileUseCase>(),
                get<StartMealAnalysisPhotoUseCase>(),
            )
        }
    }
