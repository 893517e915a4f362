package com.evromex.android.presentation.debug

import a_plugin.ActivityThemeHelper

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class FSBButtonsActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContent, so any theme it sets is in place before
        // content is built.
        ActivityThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        setContent {
            FsbContent()
        }
    }
}
