/*
 * Shows the remote monitoring health check as Compose content inside an MvvmActivity. The app
 * theme is applied before the superclass creates the activity. Then the screen gets two callbacks:
 * the back button closes the activity, and the notification action opens the system notification
 * settings page for this app.
 */
package com.evromex.android.foundation.presentation.remotemonitoring.healthcheck

import a_plugin.setActivityContent
import a_plugin.setAppTheme
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import com.evromex.android.foundation.presentation.architecture.MvvmActivity
import com.evromex.android.foundation.presentation.remotemonitoring.healthcheck.ui.RemoteMonitoringHealthCheckScreen

class RemoteMonitoringHealthCheckActivity : MvvmActivity() {

    companion object {
        const val ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the activity's window is created with it.
        setAppTheme()
        super.onCreate(savedInstanceState)
        setActivityContent {
            RemoteMonitoringHealthCheckScreen(
                onToolbarBackClick = {
                    finish()
                },
                onOpenNotificationSettingsClick = {
                    startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                    )
                }
            )
        }
    }
}
