package com.evromex.android.foundation.presentation.plugin

import a_plugin.NavigateTo
import a_plugin.PluginActivityContent
import a_plugin.PluginRuntime
import a_plugin.applyTheme
import a_plugin.toBundle

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent

import com.evromex.android.foundation.presentation.architecture.MvvmActivity

import java.lang.ref.WeakReference

class PluginActivity : MvvmActivity() {

    private val pluginPath: String by lazy {
        // Throws IllegalStateException when the intent lacks the path extra. createIntent always
        // sets it.
        checkNotNull(intent.getStringExtra(EXTRA_PLUGIN_PATH))
    }
    private val initialArguments: Map<String, Any?> by lazy {
        // A missing bundle gives an empty map, so onCreate skips the initial navigation.
        // createIntent leaves the bundle out for empty arguments.
        intent.getBundleExtra(EXTRA_INITIAL_ARGUMENTS)
            ?.let { extras -> extras.keySet().associateWith { extras.get(it) } }
            ?: emptyMap()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the theme is applied before the activity sets up its
        // window.
        applyTheme()
        super.onCreate(savedInstanceState)

        PluginRuntime.initialize(pluginPath)

        if (initialArguments.isNotEmpty()) {
            NavigateTo(pluginPath, initialArguments)
        }

        // Content receives only a weak reference to this activity, not a strong one.
        val activity = WeakReference(this)

        setContent {
            PluginActivityContent(pluginPath = pluginPath, activity = activity)
        }
    }

    companion object {

        private const val EXTRA_PLUGIN_PATH = "extra plugin path"
        private const val EXTRA_INITIAL_ARGUMENTS = "extra initial arguments"

        fun createIntent(activity: Activity, path: String, initialArguments: Map<String, Any?>): Intent {
            val intent = Intent(activity, PluginActivity::class.java)
            intent.putExtra(EXTRA_PLUGIN_PATH, path)
            initialArguments.takeIf { it.isNotEmpty() }?.let {
                intent.putExtra(EXTRA_INITIAL_ARGUMENTS, it.toBundle())
            }
            return intent
        }
    }
}
