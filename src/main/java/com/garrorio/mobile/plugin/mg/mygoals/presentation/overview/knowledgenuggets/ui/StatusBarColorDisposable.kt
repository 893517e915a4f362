/*
 * On dispose, sets the status bar to transparent with dark icons through the given
 * SystemUiController.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui

import a_plugin.Disposable3
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * Disposable that restores the status bar color when disposed.
 */
class StatusBarColorDisposable(
    private val systemUiController: SystemUiController,
) : Disposable3 {
    /**
     * It keeps no earlier color, so each call applies the same fixed values.
     */
    override fun dispose() {
        systemUiController.setStatusBarColor(
            color = Color.Transparent,
            darkIcons = true,
        )
    }
}
