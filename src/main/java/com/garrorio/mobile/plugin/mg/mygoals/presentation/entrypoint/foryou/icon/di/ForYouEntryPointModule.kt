package com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.di

import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase.GetEntryStatusUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase.di.getEntryStatusUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProfileUseCase.PostProfileUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProfileUseCase.di.postProfileModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.refreshEventDispatcherModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.ForYouIconEntryPointViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module for ForYou entry point feature.
 *
 * This module provides dependency injection bindings for ForYou entry point components,
 * including the ViewModel for icon state management. It includes the modules for:
 * - Entry status use case
 * - Profile posting use case
 * - Refresh event dispatcher
 *
 * @see getEntryStatusUseCaseModule for entry status use case registration
 * @see postProfileModule for profile posting use case registration
 * @see refreshEventDispatcherModule for refresh event registration
 * @see ForYouIconEntryPointViewModel for the main entry point viewModel
 */
val forYouEntryPointModule = module {
    // Include entry status use case module
    includes(getEntryStatusUseCaseModule)
    // Makes PostProfileUseCase resolvable for the ViewModel below.
    includes(postProfileModule)

    // Include refresh event module
    includes(refreshEventDispatcherModule)

    // ViewModel injection with integrated dependencies
    viewModel<ForYouIconEntryPointViewModel> {
        // TimeZoneProvider is the only dependency without a matching included module above. If
        // nothing in the loaded Koin graph provides it, get() throws when the ViewModel is
        // created.
        ForYouIconEntryPointViewModel(
            getEntryStatusUseCase = get<GetEntryStatusUseCase>(),
            postProfileUseCase = get<PostProfileUseCase>(),
            refreshEventDispatcher = get<RefreshEventDispatcher>(),
            timeZoneProvider = get<TimeZoneProvider>(),
        )
    }
}
