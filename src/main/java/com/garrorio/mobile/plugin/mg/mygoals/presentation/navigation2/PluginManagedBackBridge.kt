package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import androidx.navigation.NavController
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.navigation.compose.currentBackStackEntryAsState

/**
 * Connects the system back signal to the plugin-local navigation stack.
 */
@Composable
public fun PluginManagedBackBridge(navController: NavController) {
    // Read as state, so the handler is enabled again whenever the stack changes; it pops only
    // while an entry lies below the current one.
    val currentEntry by navController.currentBackStackEntryAsState()
    val canPop = currentEntry != null && navController.previousBackStackEntry != null
    // Registered once, after the host's root handler (which the host adds before its content) and
    // before the screens' own handlers, so back pops this stack and a screen's own handler comes first.
    BackHandler(enabled = canPop) {
        navController.popBackStack()
    }
}
