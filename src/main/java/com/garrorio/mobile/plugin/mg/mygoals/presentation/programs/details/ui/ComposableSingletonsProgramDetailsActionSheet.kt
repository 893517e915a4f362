/*
 * Holds a composable lambda that fills all available space and places ProgramDetailsSheet inside a
 * Box with the alignment given by ae.b.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui

import a_plugin.ae
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Shows the action sheet with callbacks that do nothing.
internal val programDetailsSheetContent: @Composable () -> Unit = {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = ae.b) {
        ProgramDetailsSheet({}, {})
    }
}
