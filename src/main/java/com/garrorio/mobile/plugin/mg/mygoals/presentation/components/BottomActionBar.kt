/*
 * Lays out a bottom action area: a surface with an optional top divider and a padded column that
 * holds the caller's content. The column always stays above the navigation bar. When IME padding
 * is enabled, imePadding keeps the content above the keyboard. When it is disabled, a
 * LaunchedEffect keyed on the keyboard inset works out a manual bottom padding instead. The
 * content lambda gets a full-width modifier to put on its own children.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

import a_plugin.appColors
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.extensions.thenOnTrue
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource

@Composable
fun BottomActionBar(
    modifier: Modifier = Modifier,
    isImePaddingEnabled: Boolean = true,
    showDivider: Boolean = true,
    containerColor: Color = appColors().surface.primary,
    horizontalPadding: Dp = dimensionResource(R.dimen.spacing_2s),
    content: @Composable ColumnScope.(modifier: Modifier) -> Unit,
) {
    Surface(
        modifier = modifier,
        color = containerColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    ) {
        Column {
            if (showDivider) {
                HorizontalDivider(
                    thickness = 1.dp,
                    color = appColors().surface.divider,
                )
            }
            val contentModifier = Modifier.fillMaxWidth()
            // Extra bottom padding, set only by the effect below; it stays zero while the keyboard
            // is closed or while imePadding does the work.
            var bottomPadding by remember { mutableStateOf(0.dp) }
            val localDensity = LocalDensity.current
            // Insets are in pixels; reading them here recomposes on keyboard changes and
            // relaunches the effect.
            val keyboardHeight = WindowInsets.ime.getBottom(localDensity)
            val navigationBarHeight = WindowInsets.navigationBars.getBottom(localDensity)
            val additionalButtonPaddingOnKeyboardOpen = dimensionResource(R.dimen.spacing_1s)

            // Without imePadding the content is lifted above the open keyboard manually
            LaunchedEffect(key1 = keyboardHeight) {
                if (keyboardHeight > 0) {
                    bottomPadding =
                        if (isImePaddingEnabled) {
                            0.dp
                        } else {
                            val calculatedBottomPadding =
                                with(localDensity) { keyboardHeight.toDp() - navigationBarHeight.toDp() } +
                                    additionalButtonPaddingOnKeyboardOpen
                            // Clamped so that a keyboard shorter than the navigation bar never
                            // gives negative padding.
                            if (calculatedBottomPadding > 0.dp) {
                                calculatedBottomPadding
                            } else {
                                0.dp
                            }
                        }
                } else {
                    bottomPadding = 0.dp
                }
            }

            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = horizontalPadding,
                            vertical = dimensionResource(R.dimen.spacing_1s),
                        )
                        .navigationBarsPadding()
                        .thenOnTrue(isImePaddingEnabled) { imePadding() }
                        .padding(bottom = bottomPadding),
            ) {
                // Children get only fillMaxWidth; all the padding stays on the enclosing column.
                content(contentModifier)
            }
        }
    }
}
