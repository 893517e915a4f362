package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

import a_plugin.AppTheme
import androidx.annotation.DrawableRes
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * A customizable top app bar component that allows users to navigate and perform actions.
 *
 * DemoTopBar is a composable that displays a title, a back button on the left, and an optional close icon on the right side.
 * It includes a debounce mechanism for back navigation to prevent rapid consecutive clicks.
 *
 * @param title The text to be displayed in the top app bar.
 * @param navigationIconRes The `DrawableRes` Resource ID for the back icon.
 * @param showDivider A flag to indicate whether to show the divider below the top app bar.
 * @param onNavigationClick Callback when the navigation icon (back icon) is clicked.
 *
 */
private const val NAVIGATION_CLICK_DEBOUNCE_MS = 500L

/**
 * The close button appears only when closeIconRes is set; titleContent is a trailing slot placed
 * before it, not a replacement for title.
 */
@Composable
fun DemoTopBar(
    title: String,
    @DrawableRes navigationIconRes: Int,
    showDivider: Boolean = true,
    onNavigationClick: () -> Unit,
    centerTitle: Boolean = false,
    @DrawableRes closeIconRes: Int? = null,
    onCloseClick: (() -> Unit)? = null,
    closeContentDescription: String = "close",
    titleContent: @Composable RowScope.() -> Unit = {}
) {
    Column {
        // Debounce flag, remembered across recompositions and reset whenever the bar leaves
        // composition.
        var isBackClicked by remember { mutableStateOf(false) }

        // Resets the debounce flag once the debounce duration has passed
        LaunchedEffect(isBackClicked) {
            // The effect restarts on every change of the flag; only a change to true starts the
            // timer, and a change back to false ends at once.
            if (isBackClicked) {
                delay(NAVIGATION_CLICK_DEBOUNCE_MS.milliseconds) // Debounce duration
                isBackClicked = false
            }
        }

        // At least 56 dp tall; focusGroup keeps directional focus moving through the bar's buttons
        // as one group.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 56.dp)
                .padding(horizontal = dimensionResource(R.dimen.spacing_0_5s))
                .focusGroup(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back Icon Button on the Left
            IconButton(
                onClick = {
                    // Only trigger if it is not in debounce state
                    if (!isBackClicked) {
                        // Set before the callback runs, so every tap in the next 500 ms is dropped
                        // even if navigation is slow to take effect.
                        isBackClicked = true
                        onNavigationClick()
                    }
                },
                modifier = Modifier.testTag(DemoTopBarTestTags.TOP_APP_BAR_NAVIGATE_BACK_BUTTON_TAG),
                colors = IconButtonDefaults.iconButtonColors(contentColor = AppTheme.colors.content.primary)
            ) {
                Icon(
                    painter = painterResource(id = navigationIconRes),
                    contentDescription = "navigate back"
                )
            }

            // Title, centered or aligned to the start
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = if (centerTitle) Alignment.Center else Alignment.CenterStart
            ) {
                // One line only, so a long title cannot make the bar taller.
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(start = if (centerTitle) 0.dp else dimensionResource(R.dimen.spacing_0_5s))
                        .testTag(DemoTopBarTestTags.TOP_APP_BAR_TITLE_TAG),
                    color = AppTheme.colors.content.primary,
                    maxLines = 1,
                    style = AppTheme.typography.title
                )
            }

            Row(
                modifier = Modifier.padding(end = dimensionResource(R.dimen.spacing_0_5s)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Trailing content slot
                titleContent()

                // Close Icon Button on the Right
                if (closeIconRes != null) {
                    // With an icon but no onCloseClick, the button is drawn but disabled, so taps
                    // do nothing.
                    IconButton(
                        onClick = { onCloseClick?.invoke() },
                        modifier = Modifier.testTag(DemoTopBarTestTags.CLOSE_BUTTON_TAG),
                        enabled = onCloseClick != null,
                        colors = IconButtonDefaults.iconButtonColors(contentColor = AppTheme.colors.content.primary)
                    ) {
                        Icon(
                            painter = painterResource(id = closeIconRes),
                            contentDescription = closeContentDescription
                        )
                    }
                } else if (centerTitle) {
                    // Adding an empty place for the icon so that the title is at the correct place
                    IconButton(
                        onClick = { },
                        enabled = false,
                        colors = IconButtonDefaults.iconButtonColors(contentColor = Color.Transparent)
                    ) {
                        // Invisible, disabled placeholder matching the back button's width so the
                        // weighted title box is centred in the row. navigationIconRes only sizes
                        // it; the null description gives it no spoken label.
                        Icon(
                            painter = painterResource(id = navigationIconRes),
                            contentDescription = null,
                            tint = Color.Transparent
                        )
                    }
                }
            }
        }

        // Divider at the bottom
        if (showDivider) {
            // Hairline divider, 0.33 dp thick.
            HorizontalDivider(thickness = 0.33.dp, color = AppTheme.colors.border.outline)
        }
    }
}
