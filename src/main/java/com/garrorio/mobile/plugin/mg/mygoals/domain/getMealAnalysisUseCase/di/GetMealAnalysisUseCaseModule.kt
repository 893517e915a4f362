/*
 * Registers the meal analysis use case with Koin, building its implementation from the meal
 * analysis and programs repositories.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.di.mealAnalysisDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.di.programsModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.GetMealAnalysisUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.GetMealAnalysisUseCaseImpl

internal val getMealAnalysisUseCaseModule = module {
  // Including these modules lets the two get() calls below find their repositories.
  includes(mealAnalysisDataModule, programsModule)
  // With single, every injection shares one instance.
  single<GetMealAnalysisUseCase> {
    GetMealAnalysisUseCaseImpl(
      mealAnalysisRepository = get(),
      programsRepository = get()
    )
  }
}
