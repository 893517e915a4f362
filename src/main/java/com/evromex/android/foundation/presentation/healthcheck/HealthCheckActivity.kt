/*
 * Shows a screen with two action buttons, one that closes it and one that opens this app's system
 * notification settings. The screen draws edge-to-edge, and Koin provides its presenter with the
 * activity as the parameter.
 */
package com.evromex.android.foundation.presentation.healthcheck

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import a_plugin.ViewPresenter2
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import base.BaseActivity
import components.ActionButtons
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class HealthCheckActivity : BaseActivity() {

    // The plain presenter of a screen that has no logic of its own (as the debug screens').
    override val presenter: ViewPresenter2 by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // The first callback finishes the activity and the second opens notification settings.
        setContent { ActionButtons(this::finish, { openNotificationSettings() }) }
    }

    private fun openNotificationSettings() {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        // Without the package extra, the settings screen has no app whose notification settings it
        // should show.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        startActivity(intent)
    }
}
