/*
 * Maps each of the three program states to display values, a drawable id and a theme color. Both
 * functions are marked composable, so they can only be called during composition.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model

import androidx.compose.runtime.Composable
import a_plugin.AppTheme
import androidx.compose.ui.graphics.Color
import com.garrorio.evromex.R

internal enum class ProgramStatus {
    NOT_STARTED,

    STARTED,

    COMPLETED;

    @Composable
    fun getIcon(): Int? =
        when (this) {
            // Only completed programs get an icon; the other two states return null, so callers
            // must handle a missing icon.
            NOT_STARTED, STARTED -> null
            COMPLETED -> R.drawable.ic_checkmark
        }

    @Composable
    fun color(inverted: Boolean = false): Color? =
        when (this) {
            NOT_STARTED -> AppTheme.colors.border.primary
            // The inverted flag changes only the started color; the not-started and completed
            // colors ignore it.
            STARTED ->
                if (inverted) {
                    AppTheme.colors.interactiveNormal
                } else {
                    AppTheme.colors.anakiwa
                }
            COMPLETED -> AppTheme.colors.turquoiseGreen
        }
}
