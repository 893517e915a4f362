/*
 * Opens one registered plugin in its own activity. createIntent packs a plugin path and an
 * optional argument map into extras. onCreate reads them back lazily, finds the plugin config
 * registered under that path and resolves a start target only when arguments are present. It then
 * builds the plugin's registry and renders PluginActivityContent through Compose.
 */
package com.evromex.android.foundation.presentation.plugin

import a_plugin.PluginActivityContent
import a_plugin.PluginHostRegistry
import a_plugin.PluginHostTarget
import a_plugin.applyTheme

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.core.os.bundleOf

import com.evromex.android.foundation.presentation.architecture.MvvmActivity

import java.lang.ref.WeakReference

class PluginActivity : MvvmActivity() {

    /**
     * checkNotNull throws IllegalStateException when the extra is absent, so the activity has to
     * be started with an intent from createIntent.
     */
    private val pluginPath: String by lazy {
        checkNotNull(intent.getStringExtra(EXTRA_PLUGIN_PATH))
    }
    /**
     * createIntent leaves out the bundle for an empty map, so a missing bundle yields an empty map
     * here rather than null.
     */
    private val initialArguments: Map<String, Any?> by lazy {
        intent.getBundleExtra(EXTRA_INITIAL_ARGUMENTS)
            ?.let { extras -> extras.keySet().associateWith { extras.get(it) } }
            ?: emptyMap()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applyTheme()
        super.onCreate(savedInstanceState)

        // The plugin registered under the path, as the plugin host finds it by its id.
        val plugin = PluginHostRegistry.configs.getValue(pluginPath)

        // Without arguments the target stays null, so the content is given no route.
        var target: PluginHostTarget? = null
        if (initialArguments.isNotEmpty()) {
            // The arguments name the route, as the plugin host's start extras do.
            target = plugin.resolveTarget(Intent().putExtras(bundleOf(*initialArguments.toList().toTypedArray())))
        }
        val registry = plugin.createRegistry(this)

        val activity = WeakReference(this)

        setContent {
            PluginActivityContent(target = target, activity = activity, registry = registry, title = plugin.title)
        }
    }

    companion object {

        private const val EXTRA_PLUGIN_PATH = "extra plugin path"
        private const val EXTRA_INITIAL_ARGUMENTS = "extra initial arguments"

        /**
         * An empty map adds no bundle extra. bundleOf throws IllegalArgumentException for a value
         * type a Bundle cannot hold, so every value must be of a supported type.
         */
        fun createIntent(activity: Activity, path: String, initialArguments: Map<String, Any?>): Intent {
            val intent = Intent(activity, PluginActivity::class.java)
            intent.putExtra(EXTRA_PLUGIN_PATH, path)
            initialArguments.takeIf { it.isNotEmpty() }?.let {
                intent.putExtra(EXTRA_INITIAL_ARGUMENTS, bundleOf(*it.toList().toTypedArray()))
            }
            return intent
        }
    }
}
