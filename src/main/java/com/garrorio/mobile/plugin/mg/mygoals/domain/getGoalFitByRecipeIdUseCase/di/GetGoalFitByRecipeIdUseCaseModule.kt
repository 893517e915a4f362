/*
 * Koin module that registers GetGoalFitByRecipeIdUseCase as one shared instance, built from the
 * GoalFitRepository resolved from the modules in scope.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.goalfit.di.goalFitDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.goalfit.repository.GoalFitRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase.GetGoalFitByRecipeIdUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase.GetGoalFitByRecipeIdUseCaseImpl

val getGoalFitByRecipeIdUseCaseModule =
    module {
        // Include the dependencies required to calculate GOAL FIT
        includes(goalFitDataModule)
        single<GetGoalFitByRecipeIdUseCase> {
            // get looks up GoalFitRepository when the use case is first requested; if no loaded
            // module defines it, Koin throws at that point.
            return@single GetGoalFitByRecipeIdUseCaseImpl(get<GoalFitRepository>())
        }
    }
