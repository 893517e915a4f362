/*
 * Binds PutDailyGuidanceStepUseCase in Koin to one shared PutDailyGuidanceStepUseCaseImpl, built
 * with a single dependency resolved by get().
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStep.di

import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.di.dailyGuidanceModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStep.PutDailyGuidanceStepUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStep.PutDailyGuidanceStepUseCaseImpl

import org.koin.dsl.module

val putDailyGuidanceStepUseCaseModule = module {
    // Brings in dailyGuidanceModule's definitions, where the get() below can find the
    // implementation's dependency.
    includes(dailyGuidanceModule)
    single<PutDailyGuidanceStepUseCase> { PutDailyGuidanceStepUseCaseImpl(get()) }
}
