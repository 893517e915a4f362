/*
 * Keeps one reusable composable lambda that draws the settings drawable as an icon.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.garrorio.evromex.R

internal object `ComposableSingletons$OverviewScreenKt` {
    /**
     * Its content description gives screen readers a spoken label for an icon that has no visible
     * text.
     */
    internal val `lambda$1745472729`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_settings),
            contentDescription = "My Goals preferences",
        )
    }
}
