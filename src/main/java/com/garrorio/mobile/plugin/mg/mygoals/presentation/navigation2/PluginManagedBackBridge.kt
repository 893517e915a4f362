package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.BackHandlerComposables.BackHandler
import a_plugin.NavControllerSnapshot
import androidx.compose.runtime.Composable

/**
 * Connects the system back signal to the plugin-local navigation stack.
 */
@Composable
public fun PluginManagedBackBridge(navController: NavControllerSnapshot) {
    // onBack checks the stack again instead of trusting enabled, and returns true only after it
    // pops an entry.
    BackHandler(
        enabled = { navController.previousEntry() != null },
        onBack = {
            if (navController.previousEntry() != null) {
                navController.popBackStack()
                true
            } else {
                false
            }
        },
    )
}
