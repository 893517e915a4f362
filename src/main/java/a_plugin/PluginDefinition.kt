package a_plugin

import android.content.Intent
import androidx.activity.ComponentActivity

/**
 * A plugin the PluginHostActivity (and the PluginActivity) can show: it resolves the route to open from the start intent
 * and builds the registry of the routes it can show.
 */
interface PluginDefinition {
    /** Used as the host's save key; null derives the key from the root route. */
    val title: String?
        get() = null

    /** Null when the intent names no route this plugin can open. */
    fun resolveTarget(intent: Intent): PluginHostTarget?

    fun createRegistry(activity: ComponentActivity): DestinationRegistry
}
