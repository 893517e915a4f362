/*
 * Koin module that supplies the overview mediator and its dependencies. It first pulls in the
 * use-case and refresh-dispatcher modules so that the four get() calls below can resolve. It then
 * binds the phase mapper and the OverviewMediator interface to OverviewMediatorImpl.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.domain.activateNextPhaseUseCase.ActivateNextPhaseUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.activateNextPhaseUseCase.di.activateNextPhaseUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.GetOverviewUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.di.getOverviewUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.refreshEventDispatcherModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediatorImpl
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.mapper.OverviewPhaseStateMapper

val overviewMediatorModule = module {
    // Without these includes, loading this module alone would leave GetOverviewUseCase,
    // ActivateNextPhaseUseCase and RefreshEventDispatcher unresolved when the mediator is created.
    includes(
        getOverviewUseCaseModule,
        activateNextPhaseUseCaseModule,
        refreshEventDispatcherModule,
    )

    // factory builds a new mapper on every get(), which suits a class that keeps no state.
    factory {
        OverviewPhaseStateMapper()
    }

    // single gives one shared mediator per Koin context, so every consumer sees the same instance
    // and its state.
    single<OverviewMediator> {
        OverviewMediatorImpl(
            getOverviewUseCase = get<GetOverviewUseCase>(),
            phaseStateMapper = get<OverviewPhaseStateMapper>(),
            activateNextPhaseUseCase = get<ActivateNextPhaseUseCase>(),
            refreshEventDispatcher = get<RefreshEventDispatcher>(),
        )
    }
}
