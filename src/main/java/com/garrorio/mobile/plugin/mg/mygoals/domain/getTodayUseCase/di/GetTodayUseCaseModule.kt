/*
 * Builds the Koin module for this use case, pulling in the today data bindings so they resolve
 * alongside it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.di

import com.garrorio.mobile.plugin.mg.mygoals.data.today.di.todayDataModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.GetTodayUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.GetTodayUseCaseImpl

import org.koin.core.module.Module
import org.koin.dsl.module

public val getTodayUseCaseModule: Module = module {
    includes(todayDataModule)
    // A single binding means every injection shares one GetTodayUseCaseImpl, and get() resolves
    // its TodayRepository from the graph.
    single<GetTodayUseCase> {
        GetTodayUseCaseImpl(
            todayRepository = get(),
        )
    }
}
