/*
 * Debug screen that turns on edge-to-edge display before super.onCreate, then renders
 * DebugFsbDialog with every FsdType entry, in declaration order, as a sequence.
 */
package com.evromex.android.presentation.debug

import a_plugin.DebugFsbDialog
import a_plugin.FsdType

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

class FSBDialogActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            DebugFsbDialog(FsdType.entries.asSequence())
        }
    }
}
