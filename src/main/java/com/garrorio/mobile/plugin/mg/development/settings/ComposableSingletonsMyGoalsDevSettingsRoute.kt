/*
 * Draws the dev settings screen for the my goals plugin route. routeContent takes the plugin
 * navigator from its composition local and wraps the screen in AppTheme. The screen is a full-size
 * column: a "My goals" section with a Demo button on top, and the core dev settings selection
 * screen filling the rest. Tapping Demo navigates to the "mygoals:demo" key with an empty argument
 * map. The core view model is created through viewModel, so it is kept by the current view model
 * store owner across recompositions, and its dependencies come from the global Koin container.
 */
package com.garrorio.mobile.plugin.mg.development.settings

import a_plugin.AppTheme
import a_plugin.CoreDevSettingsViewModel
import a_plugin.DevSettingSelectionScreen
import a_plugin.LocalPluginNavigator
import a_plugin.PluginNavigator
import a_plugin.appColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garrorio.mobile.core.internal.plugins.devsettings.DevSettingsButton
import com.garrorio.mobile.plugin.mg.development.settings.ui.components.DevSectionContainer
import org.koin.core.context.GlobalContext

object ComposableSingletonsMyGoalsDevSettingsRoute {
    private fun navigateToDemoRoute(pluginNavigator: PluginNavigator) {
        // This key string is written separately from DEMO_ROUTE_KEY in
        // MyGoalsDevSettingsRouteCollection, so changing one does not change the other.
        pluginNavigator.navigate("mygoals:demo", emptyMap())
    }

    @Composable
    fun routeContent(route: MyGoalsDevSettingsRoute) {
        // The navigator is read here during composition because the click callback runs outside
        // composition, where a composition local cannot be read.
        val pluginNavigator: PluginNavigator = LocalPluginNavigator.current
        AppTheme {
            CoreDevSettingsView {
                navigateToDemoRoute(pluginNavigator)
            }
        }
    }

    /**
     * The core dev settings (on their view model, one per host as the core plugin keeps it) below
     * the plugin's entry to its demo route.
     */
    @Composable
    private fun CoreDevSettingsView(onOpenDemo: () -> Unit) {
        // GlobalContext.get() throws if Koin has not been started, so Koin must be set up before
        // this screen is composed.
        val koin = GlobalContext.get()
        // Each koin.get() resolves a constructor argument by its inferred type. The trailing
        // lambda delays its own lookup until the view model calls it.
        val viewModel = viewModel { CoreDevSettingsViewModel(koin.get(), koin.get()) { koin.get() } }
        Column(Modifier.fillMaxSize().background(appColors().background.primary)) {
            DevSectionContainer(title = "My goals", modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp)) {
                DevSettingsButton("Demo", Modifier.fillMaxWidth().testTag("dev_settings_mygoals_demo"), onClick = onOpenDemo)
            }
            // weight(1f) gives the selection screen all the height left below the section, so the
            // Demo section keeps its natural size.
            Box(Modifier.weight(1f)) { DevSettingSelectionScreen(viewModel) }
        }
    }
}
