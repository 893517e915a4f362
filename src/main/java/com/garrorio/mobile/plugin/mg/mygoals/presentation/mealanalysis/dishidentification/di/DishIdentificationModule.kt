package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.di

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import a_plugin.fullName
import a_plugin.CoreModule
import org.koin.core.definition.Kind
import a_plugin.registerFactory
import a_plugin.Failures
import a_plugin.module
import org.koin.core.module.Module
import a_plugin.PluginException2

import com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.GetMealAnalysisUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.di.getMealAnalysisUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.logMealAnalysisUseCase.LogMealAnalysisUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.logMealAnalysisUseCase.di.logMealAnalysisUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.uploadMealAnalysisPhotoUseCase.UploadMealAnalysisPhotoUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.uploadMealAnalysisPhotoUseCase.di.uploadMealAnalysisPhotoUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.DishIdentificationViewModel

/**
 * Builds a factory definition, so each request gets a new DishIdentificationViewModel. The caller
 * must pass the meal analysis id as a String parameter. If no String is supplied, creation fails with
 * PluginException2 naming the missing type, instead of the view model receiving a null id.
 */
private val dishIdentificationModule: Module = Failures.module {
    // Lists the modules named after the three use cases that the factory below resolves with
    // get().
    includes(
        getMealAnalysisUseCaseModule,
        logMealAnalysisUseCaseModule,
        uploadMealAnalysisPhotoUseCaseModule
    )

    // The view model is registered as a factory definition in the root scope
    val factory = registerFactory(
        BeanDefinition(
            CoreModule.rootScopeQualifier,
            DishIdentificationViewModel::class,
            null,
            { params ->
                DishIdentificationViewModel(
                    getMealAnalysisUseCase = get(GetMealAnalysisUseCase::class, null, null),
                    logMealAnalysisUseCase = get(LogMealAnalysisUseCase::class, null, null),
                    uploadMealAnalysisPhotoUseCase = get(UploadMealAnalysisPhotoUseCase::class, null, null),
                    mealAnalysisId = params.getOrNull(String::class)
                        ?: throw PluginException2(
                            "No value found for type '" + fullName(String::class) + "'"
                        )
                )
            },
            Kind.Factory,
            emptyList()
        ),
        this
    )
    // Attaches the registered factory to this module.
    KoinDefinition(this, factory)
}

/**
 * Returns the single module instance built above on every call.
 */
fun getDishIdentificationModule(): Module = dishIdentificationModule
