package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui

import a_plugin.BrushDefaults
import a_plugin.Disposable3
import a_plugin.SystemBarsController

/**
 * Disposable that restores the status bar color when disposed.
 */
class StatusBarColorDisposable(
    private val systemUiController: SystemBarsController,
) : Disposable3 {
    /**
     * Always resets to the default color with light status bars, whatever was set before.
     */
    override fun dispose() {
        systemUiController.setStatusBarColorWithIcons(
            color = BrushDefaults.statusBarColor,
            isLightStatusBars = true,
        )
    }
}
