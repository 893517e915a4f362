package com.evromex.android.foundation.presentation.healthcheck

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.enableEdgeToEdge
import base.BaseActivity
import components.ActionButtons
import compose.setContent

class HealthCheckActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // The first button closes this screen; the second opens the system notification settings.
        setContent(this) { ActionButtons(this::finish, { openNotificationSettings() }) }
    }

    private fun openNotificationSettings() {
        // EXTRA_APP_PACKAGE tells the settings screen which app's notification page to show.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        startActivity(intent)
    }
}
