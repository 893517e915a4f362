/*
 * Builds the For You entry icon's colour set from the current app theme on each read, so the icon
 * follows theme changes without holding any colours itself.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.composables

import a_plugin.AppTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** The For You icon's colours (declared nowhere; written from [ForYouEntryIcon]'s reads), taken from the theme. */
data class EntryIconColors(
    val iconBackground: Color,
    val pulse: Color,
    val cardTint: Color,
    val progressMid: Color,
    val progressHigh: Color,
    val progressFull: Color,
    val progressDefault: Color,
)

object ColorTokens {
    val current: EntryIconColors
        /**
         * Read-only composable, so it can read theme values but never creates composition state;
         * each read builds a new EntryIconColors.
         */
        @Composable
        @ReadOnlyComposable
        get() = with(AppTheme.colors) {
            // The arguments are positional in the order of the fields, so pulse and progressMid
            // both get turquoiseGreen.
            EntryIconColors(surface.primary, turquoiseGreen, anakiwa, turquoiseGreen, content.success, content.accent, surface.muted)
        }
}
