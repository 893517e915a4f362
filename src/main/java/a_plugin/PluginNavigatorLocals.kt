package a_plugin

import androidx.compose.runtime.compositionLocalOf

/** The navigator of the route being drawn. */
val LocalPluginNavigator = compositionLocalOf<PluginNavigator> {
    error("No PluginNavigator provided: route content must be drawn by a PluginNavigationHost")
}

/** The same navigator, for content that may also run outside a plugin host. */
val LocalNavigator = compositionLocalOf<PluginNavigator?> { null }

/** The navigator that a nested PluginNavigationHost links its back and close to. */
val LocalParentPluginNavigator = compositionLocalOf<PluginNavigator?> { null }
