/*
 * Declares a Koin module that holds one shared GetDailyGuidanceStepsUseCase backed by the daily
 * guidance repository; it includes the data module, so loading this module alone also loads those
 * definitions for get() to resolve.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.di

import org.koin.dsl.module
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.di.dailyGuidanceModule
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.repository.DailyGuidanceRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.GetDailyGuidanceStepsUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.GetDailyGuidanceStepsUseCaseImpl

val getDailyGuidanceStepsUseCaseModule = module {
    includes(dailyGuidanceModule)
    single<GetDailyGuidanceStepsUseCase> { GetDailyGuidanceStepsUseCaseImpl(get<DailyGuidanceRepository>()) }
}
