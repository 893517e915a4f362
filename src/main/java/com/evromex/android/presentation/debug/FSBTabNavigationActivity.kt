package com.evromex.android.presentation.debug

import a_plugin.ActivityThemeHelper
import a_plugin.MixedUtilityHelpers
import a_plugin.TabNavigationContent

import android.os.Bundle

import androidx.activity.ComponentActivity

class FSBTabNavigationActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so that the Compose content picks it up.
        ActivityThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        MixedUtilityHelpers.setContent(this, TabNavigationContent.content)
    }
}
