/*
 * Debug screen that shows button previews in Compose. onCreate sets a transparent status bar
 * before super.onCreate, then hands rendering to FsbContent. FsbContent passes ButtonGroupScreen
 * one preview sequence per button type.
 */
package com.evromex.android.presentation.debug

import a_plugin.ButtonGroupScreen
import a_plugin.ButtonPreviewData
import a_plugin.ButtonTypeKey
import a_plugin.setupTransparentStatusBar

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import com.garrorio.uicomponents.android.fsb.compose.Enabled

class FSBButtonsActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setupTransparentStatusBar()
        super.onCreate(savedInstanceState)
        setContent {
            FsbContent()
        }
    }
}

/**
 * The buttons demo: each button kind enabled and disabled, one section a kind (the shared buttons above show loading).
 */
@Composable
fun FsbContent() {
    val label = stringResource(R.string.debug_fsb_button_short)
    // For one type, yields two previews in order, Enabled then Disabled, with the same label and a
    // null third argument. The four types below therefore give eight previews.
    fun kind(type: ButtonTypeKey) = listOf(Enabled, Disabled).asSequence().map { ButtonPreviewData(type, label, null, it) }
    ButtonGroupScreen(
        kind(ButtonTypeKey.TEXT_ICON),
        kind(ButtonTypeKey.SECONDARY_TEXT_ICON),
        kind(ButtonTypeKey.OUTLINED_TEXT_ICON),
        kind(ButtonTypeKey.TEXT)
    )
}
