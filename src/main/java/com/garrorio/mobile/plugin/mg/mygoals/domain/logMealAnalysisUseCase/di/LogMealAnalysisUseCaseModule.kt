/*
 * Registers a single shared LogMealAnalysisUseCase in Koin, built from a meal-analysis repository
 * and a refresh-event dispatcher supplied by the two included modules.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.logMealAnalysisUseCase.di

import org.koin.core.module.Module
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.di.mealAnalysisDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository.MealAnalysisRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.logMealAnalysisUseCase.LogMealAnalysisUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.logMealAnalysisUseCase.LogMealAnalysisUseCaseImpl
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.refreshEventDispatcherModule

public val logMealAnalysisUseCaseModule: Module = module {
    // Both included modules must be present, or the two get calls below cannot resolve when the
    // singleton is first requested.
    includes(mealAnalysisDataModule, refreshEventDispatcherModule)

    // Bound to the interface type, so callers must request LogMealAnalysisUseCase, not the Impl
    // class.
    single<LogMealAnalysisUseCase> {
        LogMealAnalysisUseCaseImpl(
            get<MealAnalysisRepository>(),
            get<RefreshEventDispatcher>(),
        )
    }
}
