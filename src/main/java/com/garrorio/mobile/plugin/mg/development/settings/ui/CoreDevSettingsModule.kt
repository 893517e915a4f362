/*
 * Registers a Koin view-model factory that builds CoreDevSettingsViewModel, taking localization,
 * environment, token, token-fetching and VIN services from the dependency graph.
 */
package com.garrorio.mobile.plugin.mg.development.settings.ui

import a_plugin.EnvironmentService
import a_plugin.LocalizationService
import a_plugin.MobileTokenFetcher
import org.koin.core.module.Module
import a_plugin.PluginNavigator
import a_plugin.TokenRepository
import a_plugin.VinManager
import a_plugin.moduleGraph
import org.koin.core.module.dsl.viewModel

object CoreDevSettingsModule {
    val module: Module = moduleGraph {
        // PluginNavigator is read from the parameters passed when the view model is requested, not
        // from the graph, so callers must supply it at creation.
        viewModel { params ->
            CoreDevSettingsViewModel(
                localizationService = get<LocalizationService>(),
                environmentService = get<EnvironmentService>(),
                tokenRepository = get<TokenRepository>(),
                mobileTokenFetcher = get<MobileTokenFetcher>(),
                vin = get<VinManager>(),
                pluginNavigator = params.get<PluginNavigator>()
            )
        }
    }
}
