/*
 * Builds a Koin module that pulls in five use-case modules and registers one shared refresh
 * handler plus three view models. Each view model's constructor arguments are resolved by type
 * through get(), so these view models depend on the included modules and on the handler being
 * available in the same container.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.di

import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di.getFlexOptionsUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di.getFlexSuggestionsUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di.postSuggestionAsFlexOptionUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di.removeFlexOptionsUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase.di.getEntryStatusUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.event.FlexOptionsRefreshHandler
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.event.FlexOptionsRefreshHandlerImpl
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.plugin.FlexOptionsPluginViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.vm.FlexOptionsViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.vm.FlexSuggestionsViewModel

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val flexOptionsModule = module {
    includes(
        getFlexOptionsUseCaseModule,
        getFlexSuggestionsUseCaseModule,
        postSuggestionAsFlexOptionUseCaseModule,
        removeFlexOptionsUseCaseModule,
        getEntryStatusUseCaseModule
    )
    // Registered as single, so every consumer resolving FlexOptionsRefreshHandler from this
    // container gets the same instance, which lets an emit in one place reach collectors
    // elsewhere.
    single<FlexOptionsRefreshHandler> {
        FlexOptionsRefreshHandlerImpl()
    }
    // Each get() is resolved by the type of the matching constructor parameter, so adding a
    // parameter to a view model needs another get() here.
    viewModel {
        FlexOptionsViewModel(
            get(),
            get()
        )
    }
    viewModel {
        FlexSuggestionsViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        FlexOptionsPluginViewModel(
            get()
        )
    }
}
