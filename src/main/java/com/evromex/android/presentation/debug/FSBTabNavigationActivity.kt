/*
 * Makes the status bar transparent before super.onCreate, then uses the shared tab navigation
 * composable as the whole content of this activity.
 */
package com.evromex.android.presentation.debug

import a_plugin.TabNavigationContent
import a_plugin.setupTransparentStatusBar

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class FSBTabNavigationActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setupTransparentStatusBar()
        super.onCreate(savedInstanceState)
        setContent(content = TabNavigationContent.content)
    }
}
