/*
 * Shows a plugin host target chosen by an intent extra, and finishes at once when either lookup
 * fails. createIntent picks the opaque class or the translucent subclass and sets the host id.
 * onCreate reads that id, fetches the config from PluginHostRegistry and asks the config for a
 * target and a registry. It then passes both, with the config title, to PluginHostContent.
 */
package com.evromex.android.foundation.presentation.plugin

import a_plugin.PluginHostContent
import a_plugin.PluginHostRegistry
import a_plugin.applyTheme

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

import timber.log.Timber

/**
 * Generic plugin host activity. Looks up the plugin host config registered
 * under the `plugin_host_id` intent extra, asks the config to resolve the
 * plugin target from the intent, then renders that target.
 *
 * Use [Companion.createIntent] to build the intent.
 */
open class PluginHostActivity : ComponentActivity() {

    /**
     * Because onCreate is final, the translucent subclass goes through exactly the same lookup and
     * rendering steps.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        applyTheme()
        super.onCreate(savedInstanceState)

        val hostId = intent.getStringExtra(EXTRA_HOST_ID)
        // A missing extra and an unknown id both give null here and take the same exit below.
        val config = hostId?.let { PluginHostRegistry.configs[it] }
        if (config == null) {
            // "<missing>" lets the log tell an absent extra apart from an id that is not
            // registered.
            Timber.w("PluginHostActivity: no plugin host config registered for hostId=%s", hostId ?: "<missing>")
            finish()
            return
        }

        val target = config.resolveTarget(intent)
        if (target == null) {
            Timber.w(
                "PluginHostActivity: no target resolved for hostId=%s config=%s",
                hostId,
                config::class.java.simpleName,
            )
            finish()
            return
        }

        val registry = config.createRegistry(this)
        val title = config.title
        val resolvedTarget = target

        setContent {
            PluginHostContent(
                target = resolvedTarget,
                activity = this,
                registry = registry,
                title = title,
            )
        }
    }

    companion object {

        internal const val EXTRA_HOST_ID: String = "plugin_host_id"

        /**
         * Both classes receive the same host id extra, so translucent only changes which activity
         * class is launched.
         */
        fun createIntent(context: Context, hostId: String, translucent: Boolean): Intent {
            val cls = if (translucent) {
                TranslucentPluginHostActivity::class.java
            } else {
                PluginHostActivity::class.java
            }
            return Intent(context, cls).putExtra(EXTRA_HOST_ID, hostId)
        }
    }
}
