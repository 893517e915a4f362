package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.chapter

import a_plugin.AppTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * The chapter list's colours, from the app theme: the active chapter's circle in the accent
 * colour with inverse text, the others in the muted surface.
 */
internal object ChapterColors {
    val activeCircle: Color @Composable @ReadOnlyComposable get() = AppTheme.colors.content.accent
    val inactiveCircle: Color @Composable @ReadOnlyComposable get() = AppTheme.colors.surface.muted
    val activeText: Color @Composable @ReadOnlyComposable get() = AppTheme.colors.content.inverse
    val inactiveText: Color @Composable @ReadOnlyComposable get() = AppTheme.colors.content.primary
    val line: Color @Composable @ReadOnlyComposable get() = AppTheme.colors.border.primary
}

/** The chapter screen's text styles, from the app theme. */
internal object ChapterTypography {
    val headline: TextStyle @Composable @ReadOnlyComposable get() = AppTheme.typography.headline
    val tagline: TextStyle @Composable @ReadOnlyComposable get() = AppTheme.typography.body
    val stepNumber: TextStyle @Composable @ReadOnlyComposable get() = AppTheme.typography.subtitle.copy(fontWeight = FontWeight.Bold)
    val title: TextStyle @Composable @ReadOnlyComposable get() = AppTheme.typography.subtitle
    val infoText: TextStyle @Composable @ReadOnlyComposable get() = AppTheme.typography.bodySmall
}
