/*
 * Lists the two feedback ratings and resolves each rating's description text, thumb icon and
 * selected fill. The string and colour getters are composable because they read resources or the
 * theme, so they can be read only during composition; iconId is a plain resource id.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.feedback

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import a_plugin.AppTheme
import androidx.compose.ui.res.stringResource
import com.garrorio.mobile.plugin.template.R

internal enum class FeedbackRatingUi {
    POSITIVE,
    NEGATIVE;

    @get:Composable
    val contentDescription: String
        get() = when (this) {
            POSITIVE -> stringResource(R.string.tmde_mobile_mygoals_dailyguidance_feedbackpositive_text)
            NEGATIVE -> stringResource(R.string.tmde_mobile_mygoals_dailyguidance_feedbacknegative_text)
        }

    /**
     * Reads the same strings as contentDescription, so the shown text and the spoken description
     * match for each rating.
     */
    @get:Composable
    val feedbackDescription: String
        get() = when (this) {
            POSITIVE -> stringResource(R.string.tmde_mobile_mygoals_dailyguidance_feedbackpositive_text)
            NEGATIVE -> stringResource(R.string.tmde_mobile_mygoals_dailyguidance_feedbacknegative_text)
        }

    val iconId: Int
        @DrawableRes
        get() = when (this) {
            POSITIVE -> com.garrorio.evromex.R.drawable.ic_thumb_up
            NEGATIVE -> com.garrorio.evromex.R.drawable.ic_thumb_down
        }

    /**
     * The colour is taken from the theme's content palette but is used as the toggle's fill when
     * the rating is selected.
     */
    val selectedBackgroundColor: Color
        @Composable get() = when (this) {
            POSITIVE -> AppTheme.colors.content.success
            NEGATIVE -> AppTheme.colors.content.negative
        }
}
