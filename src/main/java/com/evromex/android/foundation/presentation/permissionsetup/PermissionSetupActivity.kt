/*
 * Hosts the Compose PermissionSetupScreen and supplies the activity-level actions behind its
 * callbacks. Back and close both finish the activity. The settings callback opens this app's
 * system details page, and the sync callback sends a broadcast action through an RxBroadcast
 * resolved from Koin.
 */
package com.evromex.android.foundation.presentation.permissionsetup

import a_plugin.RxBroadcast
import a_plugin.setupTransparentStatusBar
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import com.evromex.android.foundation.presentation.architecture.MvvmActivity
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class PermissionSetupActivity : MvvmActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setupTransparentStatusBar()
        super.onCreate(savedInstanceState)
        setContent {
            // The settings Uri has the form "package:<packageName>", which is what
            // ACTION_APPLICATION_DETAILS_SETTINGS needs to open this app's page. For the sync, a
            // new RxBroadcast is resolved on each call with the activity as its parameter, and
            // subscribe({}, {}) discards both completion and error, so a failed send doesn't crash
            // the activity.
            PermissionSetupScreen(
                onToolbarBackClick = {
                    finish()
                },
                onCloseClick = {
                    finish()
                },
                onGoToSettingsClicked = {
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                },
                // The push token sync (remote monitoring's PushTokenSyncWorker), through the app's action handlers.
                onSyncPushToken = {
                    get<RxBroadcast> { parametersOf(this) }.send("com.garrorio.evromex.ACTION_TRIGGER_PUSH_TOKEN_SYNC").subscribe({}, {})
                },
            )
        }
    }
}
