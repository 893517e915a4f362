package com.evromex.android.presentation.debug

import a_plugin.FontStylesScreen
import a_plugin.setupTransparentStatusBar

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class FsbComposeFontStylesActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate, as on the other debug screens.
        setupTransparentStatusBar()
        super.onCreate(savedInstanceState)
        // The screen body is the font styles list; its back action closes the screen.
        setContent {
            FontStylesScreen(onBack = ::finish)
        }
    }
}
