/*
 * Declares a Koin module that binds PutDailyGuidanceStepFeedbackUseCase to its implementation,
 * which is built from a DailyGuidanceRepository resolved from the container.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStepFeedback.di

import org.koin.core.module.Module
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.di.dailyGuidanceModule
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.repository.DailyGuidanceRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStepFeedback.PutDailyGuidanceStepFeedbackUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStepFeedback.PutDailyGuidanceStepFeedbackUseCaseImpl

val putDailyGuidanceStepFeedbackUseCaseModule: Module =
    module {
        // Loading this module also loads the definitions in dailyGuidanceModule.
        includes(dailyGuidanceModule)

        // Registers the use case as a singleton in the root scope.
        single<PutDailyGuidanceStepFeedbackUseCase> {
            // The repository is looked up when the use case is first requested, not when the
            // module loads.
            PutDailyGuidanceStepFeedbackUseCaseImpl(get<DailyGuidanceRepository>())
        }
    }
