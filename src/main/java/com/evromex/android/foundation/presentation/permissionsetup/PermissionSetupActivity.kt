package com.evromex.android.foundation.presentation.permissionsetup

import a_plugin.ActivityThemeHelper
import android.os.Bundle
import androidx.activity.compose.setContent
import com.evromex.android.foundation.presentation.architecture.MvvmActivity

class PermissionSetupActivity : MvvmActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the theme setup is in place before the window and content
        // are created.
        ActivityThemeHelper.setUp(this)
        super.onCreate(savedInstanceState)
        setContent {
            PermissionSetupScreen(
                onSyncPushToken = {
                    mainViewModel.dispatch(MainContract.Action.SyncPushToken)
                },
                onBack = {
                    finish()
                }
            )
        }
    }
}
