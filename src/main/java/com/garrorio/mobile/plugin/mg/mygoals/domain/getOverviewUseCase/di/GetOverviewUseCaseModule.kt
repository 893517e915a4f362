/*
 * Koin wiring for the overview use case: includes the overview repository module and registers one
 * shared GetOverviewUseCaseImpl as GetOverviewUseCase, built from the repository and the
 * program-state publisher.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.di

import com.garrorio.mobile.plugin.mg.mygoals.data.overview.di.overviewRepositoryModule
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.repository.OverviewRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.GetOverviewUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.GetOverviewUseCaseImpl
import com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.MyGoalsProgramStatePublisher

import org.koin.dsl.module

val getOverviewUseCaseModule = module {
    // Pulls in the repository definitions so this module can be loaded alone.
    includes(overviewRepositoryModule)
    // Both dependencies must be resolvable when the singleton is first requested, or Koin fails.
    single<GetOverviewUseCase> {
        GetOverviewUseCaseImpl(
            get<OverviewRepository>(),
            get<MyGoalsProgramStatePublisher>(),
        )
    }
}
