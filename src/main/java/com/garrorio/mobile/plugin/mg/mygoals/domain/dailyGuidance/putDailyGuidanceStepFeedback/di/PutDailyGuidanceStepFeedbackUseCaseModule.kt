package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStepFeedback.di

import a_plugin.ad7
import a_plugin.hi3
import a_plugin.ir7
import a_plugin.km0
import a_plugin.ra6
import a_plugin.w6b
import a_plugin.x96

import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.di.dailyGuidanceModule
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.repository.DailyGuidanceRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStepFeedback.PutDailyGuidanceStepFeedbackUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStepFeedback.PutDailyGuidanceStepFeedbackUseCaseImpl

/**
 * Binds PutDailyGuidanceStepFeedbackUseCase to PutDailyGuidanceStepFeedbackUseCaseImpl, built from
 * a DailyGuidanceRepository.
 */
val putDailyGuidanceStepFeedbackUseCaseModule: ir7 =
    ad7.t {
        b(dailyGuidanceModule)

        // Registers the use case as a singleton in the root scope.
        val instanceFactory = hi3.e(
            km0(
                w6b.f,
                PutDailyGuidanceStepFeedbackUseCase::class,
                null,
                {
                    // The cast throws ClassCastException if the lookup returns anything other than
                    // a DailyGuidanceRepository.
                    PutDailyGuidanceStepFeedbackUseCaseImpl(
                        b(DailyGuidanceRepository::class, null, null) as DailyGuidanceRepository
                    )
                },
                x96.Singleton,
                emptyList(),
            ),
            this,
        )
        if (a) {
            d(instanceFactory)
        }
        ra6(this, instanceFactory)
    }
