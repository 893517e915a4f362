/*
 * Binds the meal-deletion use case in Koin, including the meal-analysis data and refresh-event
 * modules that supply its dependencies.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.deleteMealUseCase.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.di.mealAnalysisDataModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteMealUseCase.DeleteMealUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteMealUseCase.DeleteMealUseCaseImpl
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.refreshEventDispatcherModule

val deleteMealUseCaseModule = module {
    includes(mealAnalysisDataModule, refreshEventDispatcherModule)
    // single keeps one shared instance per Koin container, created on first request.
    single<DeleteMealUseCase> {
        DeleteMealUseCaseImpl(get(), get())
    }
}
