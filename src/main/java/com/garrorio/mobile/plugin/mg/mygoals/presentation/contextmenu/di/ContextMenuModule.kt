/*
 * Koin module that builds the context menu's view model. It first includes the five use-case
 * modules, then creates a ContextMenuViewModel from an id and a flag that the caller supplies at
 * injection time.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu.di

import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di.postFlexOptionToCookTodayUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di.postFlexOptionToMyWeekUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di.removeFlexOptionsUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToCookTodayUseCase.di.postRecipeToCookTodayUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToMyWeekUseCase.di.postRecipeToMyWeekUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu.ContextMenuViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

internal val contextMenuModule =
    module {
        // Including these modules lets each get() below resolve, without the caller loading them
        // separately.
        includes(
            postRecipeToCookTodayUseCaseModule,
            postRecipeToMyWeekUseCaseModule,
            postFlexOptionToCookTodayUseCaseModule,
            postFlexOptionToMyWeekUseCaseModule,
            removeFlexOptionsUseCaseModule
        )
        // Parameters are destructured by position, so callers must pass the id string first and
        // the Boolean second, or the values will not match these types.
        viewModel { (mgId: String, isFlexOption: Boolean) ->
            ContextMenuViewModel(
                id = mgId,
                isFlexOption = isFlexOption,
                postRecipeToCookTodayUseCase = get(),
                postRecipeToMyWeekUseCase = get(),
                postFlexOptionToCookTodayUseCase = get(),
                postFlexOptionToMyWeekUseCase = get(),
                removeFlexOptionUseCase = get()
            )
        }
    }
