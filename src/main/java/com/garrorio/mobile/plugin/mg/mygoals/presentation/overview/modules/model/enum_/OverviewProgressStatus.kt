/*
 * Maps each progress status to a theme color and, for COMPLETED only, a checkmark drawable id;
 * both lookups are composable because they read AppTheme.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_

import a_plugin.AppTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.garrorio.evromex.R

enum class OverviewProgressStatus {
    NOT_STARTED,
    STARTED,
    COMPLETED,
    ;

    @Composable
    fun color(isEditable: Boolean = false): Color? = when (this@OverviewProgressStatus) {
        NOT_STARTED -> AppTheme.colors.border.primary
        // Only STARTED depends on isEditable: true gives interactiveNormal, false gives
        // turquoiseGreen.
        STARTED -> if (isEditable) AppTheme.colors.interactiveNormal else AppTheme.colors.turquoiseGreen
        COMPLETED -> AppTheme.colors.status.accent
    }

    @get:JvmName("getIcon")
    val icon: Int?
        @Composable get() = when (this) {
            NOT_STARTED -> null
            STARTED -> null
            COMPLETED -> R.drawable.ic_checkmark
        }
}
