package com.garrorio.mobile.plugin.mg.development.settings

import androidx.compose.runtime.Composable
import com.garrorio.mobile.plugin.mg.development.settings.ui.CoreDevSettingsView
import shared_plugin.AppTypographyTheme
import shared_plugin.LocalPluginNavigator
import shared_plugin.PluginNavigator

object ComposableSingletonsMyGoalsDevSettingsRoute {
    private fun navigateToDemoRoute(pluginNavigator: PluginNavigator) {
        // This literal must match the key the demo route is registered under; no arguments are
        // passed.
        pluginNavigator.navigate("mygoals:demo", emptyMap())
    }

    @Composable
    fun routeContent(route: MyGoalsDevSettingsRoute) {
        // Read during composition and captured by the callback below, which uses that navigator
        // even if invoked later.
        val pluginNavigator: PluginNavigator = LocalPluginNavigator.current
        AppTypographyTheme {
            // The trailing lambda runs navigation to the demo route.
            CoreDevSettingsView(pluginNavigator) {
                navigateToDemoRoute(pluginNavigator)
            }
        }
    }
}
