/*
 * Registers a Koin module that provides one shared UpdateFastingTimeUseCase, built around an
 * OverviewRepository taken from the included overview repository module.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingTimeUseCase.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.overview.di.overviewRepositoryModule
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.repository.OverviewRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingTimeUseCase.UpdateFastingTimeUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingTimeUseCase.UpdateFastingTimeUseCaseImpl

internal val updateFastingTimeUseCaseModule = module {
    // Including the repository module means loading this module alone is enough for the get() call
    // below to resolve OverviewRepository.
    includes(overviewRepositoryModule)

    // A Koin single is created on first request and then reused by every consumer.
    single<UpdateFastingTimeUseCase> {
        UpdateFastingTimeUseCaseImpl(
            get<OverviewRepository>()
        )
    }
}
