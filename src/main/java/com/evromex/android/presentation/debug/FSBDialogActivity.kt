package com.evromex.android.presentation.debug

import a_plugin.ActivityThemeHelper

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class FSBDialogActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so any theme it sets is already active when the dialog
        // content is composed.
        ActivityThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        setContent {
            FsbDialogExample()
        }
    }
}
