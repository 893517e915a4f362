package com.evromex.android.presentation.debug

import a_plugin.ActivityThemeHelper
import a_plugin.ComposableLambda2
import a_plugin.ComposeSlotLambda4
import a_plugin.MixedUtilityHelpers

import android.os.Bundle

import androidx.activity.ComponentActivity

class FsbComposeFontStylesActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate, as on the other debug screens.
        ActivityThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        // The screen body is ComposeSlotLambda4, built with this activity and 12.
        val content = ComposeSlotLambda4(this, 12)
        MixedUtilityHelpers.setContent(this, ComposableLambda2(-1418602250, true, content))
    }
}
