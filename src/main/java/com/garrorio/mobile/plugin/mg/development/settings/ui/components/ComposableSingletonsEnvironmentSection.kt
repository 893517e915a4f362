/*
 * Provides one composable lambda that shows the environment picker in the middle of a switch,
 * using fixed values and empty callbacks.
 */
package com.garrorio.mobile.plugin.mg.development.settings.ui.components

import app_plugin.Environment
import androidx.compose.runtime.Composable

/** Preview content for the environment section. */
object ComposableSingletonsEnvironmentSection {
    /**
     * Prod is current and Integration is proposed, and both appear in the four-entry list.
     * isSwitching is true while environmentLoaded is false, which gives the in-progress,
     * not-yet-loaded state.
     */
    internal val lambda1035286482: @Composable () -> Unit = @Composable {
        EnvironmentSection(
            currentEnvironment = Environment.Prod(),
            proposedEnvironment = Environment.Integration(),
            availableEnvironments =
                listOf(
                    Environment.Prod(),
                    Environment.Integration(),
                    Environment.Demo(),
                    Environment.ContentStaging()
                ),
            isSwitching = true,
            environmentLoaded = false,
            onEnvironmentSelected = { },
            onApply = { }
        )
    }
}
