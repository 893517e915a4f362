package com.evromex.android.koin

import a_plugin.CheckRecipeBookmarkUseCase
import a_plugin.Clock
import a_plugin.DailyPlanViewModel
import a_plugin.DefaultClock
import a_plugin.EventStreamHub
import a_plugin.IsFeatureToggleMyGoalsEnabledUseCase
import a_plugin.MoveRecipeUseCase
import a_plugin.MyWeekMediator
import a_plugin.MyWeekMediatorImpl
import a_plugin.MyWeekRepository
import a_plugin.MyWeekRepositoryImpl
import a_plugin.MyWeekService
import a_plugin.MyWeekSyncRangeRepository
import a_plugin.MyWeekSyncUseCase
import a_plugin.PlanCookingEventDao
import a_plugin.SyncEventSource
import a_plugin.SyncPreferences
import a_plugin.SyncRepository
import com.garrorio.evromex.R
import a_plugin.ObserveMyGoalsProgramActiveUseCase
import a_plugin.RatingSourceFactory
import a_plugin.RemoveRecipeFromMyWeekUseCase
import com.evromex.android.myweek.presentation.MyWeekSyncUseCaseFactory
import com.evromex.android.myweek.presentation.MyWeekViewModelFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The My week screen: its view models, the use cases that remove and move a planned recipe and
 * the mediator between the view models. The week is kept in the app's Realm (the RealmProvider
 * comes from the app's Realm definitions), read from the server's planning area by the week's
 * repository and synced by the planner's sync worker (its use case and cooking events).
 */
val myWeekModule = module {
    single<Clock> { DefaultClock() }
    single<MyWeekMediator> { MyWeekMediatorImpl() }
    single { MyWeekService(get()) }
    single<MyWeekRepository> { MyWeekRepositoryImpl(get(), get()) }
    single { MyWeekSyncRangeRepository(get(), androidContext().resources.getInteger(R.integer.planner_weeks_to_show)) }
    factory { params -> MyWeekSyncUseCaseFactory()(this, params) }
    single { SyncEventSource(PlanCookingEventDao()) }
    single { SyncRepository(get()) }
    single { SyncPreferences() }
    factory { RemoveRecipeFromMyWeekUseCase(get(), get()) }
    factory { MoveRecipeUseCase(get(), get()) }
    factory { CheckRecipeBookmarkUseCase(get()) }
    factory { IsFeatureToggleMyGoalsEnabledUseCase(get()) }
    factory { ObserveMyGoalsProgramActiveUseCase(get<RatingSourceFactory>() as EventStreamHub) }
    viewModel { params -> MyWeekViewModelFactory()(this, params) }
    viewModel { DailyPlanViewModel(androidContext(), get(), get(), get()) }
}
