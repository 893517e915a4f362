/*
 * Holds what a rating toggle needs in order to draw itself: an icon, its description, a click
 * action and several colour pairs. The composable getters choose the active colour from isSelected
 * and isEnabled, so callers read backgroundColor, contentColor and borderColor rather than the
 * private colours.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.feedback

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import a_plugin.AppTheme

internal data class FeedbackRatingToggleState(
    @DrawableRes val iconId: Int,
    val contentDescription: String?,
    // BackgroundColor
    private val selectedBackgroundColor: Color,
    private val unselectedBackgroundColor: Color,
    // Icon color
    private val selectedContentColor: Color,
    private val unselectedContentColor: Color,
    // Selected and Disabled value
    private val selectedAndDisabledContentColor: Color,
    private val selectedAndDisabledBackgroundColor: Color,
    // Uses with text and icon according with above values
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val onClick: () -> Unit,
) {
    /**
     * An enabled toggle uses its selected or unselected fill. A disabled, selected toggle switches
     * to the disabled fill. An unselected toggle keeps the unselected fill whether it is enabled
     * or not.
     */
    val backgroundColor: Color
        @Composable get() =
            if (isEnabled) {
                if (isSelected) selectedBackgroundColor else unselectedBackgroundColor
            } else {
                if (isSelected) selectedAndDisabledBackgroundColor else unselectedBackgroundColor
            }

    /**
     * Uses the same enabled and selected table as backgroundColor; for example, a disabled,
     * selected toggle gives selectedAndDisabledContentColor.
     */
    val contentColor: Color
        @Composable get() =
            if (isEnabled) {
                if (isSelected) selectedContentColor else unselectedContentColor
            } else {
                if (isSelected) selectedAndDisabledContentColor else unselectedContentColor
            }

    /**
     * Depends only on isSelected and reads the theme directly instead of a constructor value.
     */
    val borderColor: Color
        @Composable get() =
            if (isSelected) AppTheme.colors.content.accent else AppTheme.colors.border.primary
}
