/*
 * Sends navigation requests either to a standalone plugin activity or to the legacy navigation
 * handler. navigate first looks the destination up as a plugin. A found plugin that is not
 * embedded opens PluginActivity with the plugin's path and the arguments. An embedded plugin is
 * rejected with an exception. An unknown destination becomes a legacy path and runs with the
 * action parcelable taken from the arguments.
 */
package com.evromex.android.foundation.presentation.plugin

import a_plugin.EmbeddedPlugin
import a_plugin.NavigationHandler
import a_plugin.Navigator
import a_plugin.extractActionParcelable
import a_plugin.findPlugin
import a_plugin.runBasicAction

import android.app.Activity

internal class PluginNavigator(
    private val activity: Activity,
    private val legacyNavigation: NavigationHandler
) : Navigator {

    override fun navigate(destination: String, arguments: HashMap<String, Any?>) {
        val target = findPlugin(destination)

        if (target != null && target !is EmbeddedPlugin) {
            // The launched activity gets the plugin's own path, not the destination string.
            PluginActivity.createIntent(activity, target.path, arguments).also {
                activity.startActivity(it)
            }
        } else {
            if (target is EmbeddedPlugin) {
                throw IllegalArgumentException(
                    "Tried to navigate to embedded plugin with path " +
                        "com.evromex.android.presentation.debug.EmbeddedCoreDevSettingsPlugin. " +
                        "Embedded plugins cannot be navigation targets, they need to be directly embedded " +
                        "into an existing view hierarchy."
                )
            }

            // For example, destination "settings" becomes "com.garrorio.evromex.settings".
            val path = "com.garrorio.evromex.$destination"
            val actionParcelable = arguments.extractActionParcelable()
            legacyNavigation.runBasicAction(path, actionParcelable)
        }
    }

    override fun pop() {
    }

    override fun close() {
    }
}
