/*
 * Koin module for the Today overview screen: it loads the use-case and refresh-dispatcher modules
 * alongside its own definitions, builds a TodayContentViewModel through a view-model factory, and
 * keeps one shared TodayMealsStore that each of those view models receives.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.di

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di.postFlexOptionToMyWeekUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di.postSuggestionAsFlexOptionUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postFlexOptionToMyWeekUseCase.PostFlexOptionToMyWeekUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.GetTodayUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.di.getTodayUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.deletePlannedRecipe.DeletePlannedRecipeUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.deletePlannedRecipe.di.deletePlannedRecipeUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase.UpdatePlannedRecipeUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase.di.updatePlannedRecipeUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.refreshEventDispatcherModule
import com.garrorio.mobile.plugin.mg.mygoals.hostcommunication.messagestate.MyGoalsMessagePublisher
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.TodayContentViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.TodayMealsStore

val todayModule = module {
    // Listing these modules here means loading todayModule also loads their definitions into the
    // same container.
    includes(
        getTodayUseCaseModule,
        refreshEventDispatcherModule,
        updatePlannedRecipeUseCaseModule,
        deletePlannedRecipeUseCaseModule,
        postSuggestionAsFlexOptionUseCaseModule,
        postFlexOptionToMyWeekUseCaseModule,
    )

    // The factory body runs each time a TodayContentViewModel is requested, so every get() below
    // is resolved at that moment, not when the module is declared.
    viewModel {
        // Dependencies are resolved in this order; the flex option use case before the meals store
        val getTodayUseCase = get<GetTodayUseCase>()
        val refreshEventDispatcher = get<RefreshEventDispatcher>()
        val postFlexOptionToMyWeekUseCase = get<PostFlexOptionToMyWeekUseCase>()
        // This resolves the single defined further down; declaration order inside the module does
        // not matter because lookup happens at creation time.
        val todayMealsStore = get<TodayMealsStore>()
        // Arguments are positional and differ from the resolution order above, with the store
        // third and the flex option use case fourth, so changing the constructor needs matching
        // changes here; the untyped get() takes its type from the seventh parameter.
        TodayContentViewModel(
            getTodayUseCase,
            refreshEventDispatcher,
            todayMealsStore,
            postFlexOptionToMyWeekUseCase,
            get<UpdatePlannedRecipeUseCase>(),
            get<DeletePlannedRecipeUseCase>(),
            get(),
            get<MyGoalsMessagePublisher>()
        )
    }
    // One instance per Koin container, so every view model created here shares the same store
    // object.
    single { TodayMealsStore() }
}
