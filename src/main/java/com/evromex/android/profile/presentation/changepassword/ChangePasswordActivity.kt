/*
 * Hosts the Compose change-password screen; finishing the screen closes this activity, and the
 * activity is passed along so the screen can show toast messages.
 */
package com.evromex.android.profile.presentation.changepassword

import a_plugin.applyTheme
import android.os.Bundle
import androidx.activity.compose.setContent
import com.evromex.android.foundation.presentation.architecture.MvvmActivity

class ChangePasswordActivity : MvvmActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        applyTheme()
        super.onCreate(savedInstanceState)
        setContent {
            ChangePasswordScreenContainer(
                onFinish = { finish() },
                activity = this,
            )
        }
    }
}
