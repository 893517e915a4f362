/*
 * Lays out a full-size screen surface, colors the status and navigation bars to match it, and then
 * calls content with a prepared modifier and the system-bar insets as padding values. The surface
 * color comes from useTwoContentPlacements, while isDarkTheme only gates the status-bar padding
 * passed through thenOnTrue.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout

import a_plugin.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.extensions.thenOnTrue

@Composable
fun MyGoalsAppContainer(
    modifier: Modifier = Modifier,
    isDarkTheme: Boolean = true,
    useTwoContentPlacements: Boolean = true,
    content: @Composable (
        modifier: Modifier,
        insetsPadding: PaddingValues,
    ) -> Unit,
) {
    val insetsPadding = WindowInsets.systemBars.asPaddingValues()
    val systemUiController: SystemUiController = rememberSystemUiController()
    // True picks the primary background and false the secondary one; the same value colors both
    // the bars and the surface.
    val surfaceColor = if (useTwoContentPlacements) AppTheme.colors.background.primary else AppTheme.colors.background.secondary

    // Applies the surface color to the system bars after every composition
    SideEffect {
        systemUiController.setStatusBarColor(color = surfaceColor)
        // Dark icons are requested whatever isDarkTheme is.
        systemUiController.setNavigationBarColor(color = surfaceColor, darkIcons = true)
    }

    content(
        modifier.fillMaxSize().thenOnTrue(isDarkTheme) {
            statusBarsPadding()
        }.navigationBarsPadding().background(surfaceColor),
        insetsPadding,
    )
}
