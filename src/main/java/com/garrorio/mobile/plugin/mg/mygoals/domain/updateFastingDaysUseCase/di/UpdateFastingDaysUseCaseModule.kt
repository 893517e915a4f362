/*
 * Registers one shared UpdateFastingDaysUseCaseImpl under its interface in Koin, and includes the
 * overview repository module so that get() can resolve the OverviewRepository it needs.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingDaysUseCase.di

import org.koin.dsl.module
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.di.overviewRepositoryModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingDaysUseCase.UpdateFastingDaysUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingDaysUseCase.UpdateFastingDaysUseCaseImpl

val updateFastingDaysUseCaseModule = module {
    includes(overviewRepositoryModule)
    single<UpdateFastingDaysUseCase> {
        UpdateFastingDaysUseCaseImpl(
            overviewRepository = get()
        )
    }
}
